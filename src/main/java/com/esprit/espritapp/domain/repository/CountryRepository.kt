/*
 * One call fetching the list of CountryLanguages asynchronously as an RxJava Single.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.CountryLanguages
import io.reactivex.Single

interface CountryRepository {

    fun fetchCountryLanguages(): Single<List<CountryLanguages>>

}
