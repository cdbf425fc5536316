/*
 * Exposes the country repository's country-language list through a SingleEmptyUseCase, so callers
 * run it without any parameter.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleEmptyUseCase
import com.esprit.espritapp.domain.model.CountryLanguages
import com.esprit.espritapp.domain.repository.CountryRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

/**
 * Interactor to fetch all supported countries and their languages
 */
class GetSupportedCountriesUseCase constructor(scheduler: ComposedScheduler,
                                               private val countryRepository: CountryRepository) : SingleEmptyUseCase<List<CountryLanguages>>(scheduler) {

    /**
     * Nothing is filtered or sorted here, and the list comes back exactly as the repository's
     * Single emits it, whether it is empty or not.
     */
    override fun buildUseCaseObservable(): Single<List<CountryLanguages>> {
        return countryRepository.fetchCountryLanguages()
    }
}
