/*
 * Fetches the country language list from the REST API and converts the network response into
 * domain CountryLanguages through KotlinMapper, with no local caching.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.domain.model.CountryLanguages
import com.esprit.espritapp.domain.repository.CountryRepository
import io.reactivex.Single

class CountryRepositoryImpl(private val apiService: RestApiService) : CountryRepository {
    override fun fetchCountryLanguages(): Single<List<CountryLanguages>> {

        return apiService.getCountryLanguagesList().map({ it -> KotlinMapper.transform(it) })

    }
}
