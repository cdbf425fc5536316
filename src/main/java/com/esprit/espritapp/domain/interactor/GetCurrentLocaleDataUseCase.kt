/*
 * Emits the current country configuration that the locale data repository provides for the active
 * locale.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleEmptyUseCase
import com.esprit.espritapp.domain.model.CountryConfiguration
import com.esprit.espritapp.domain.repository.LocaleDataRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single

/**
 * Gets current Locale Data
 */
class GetCurrentLocaleDataUseCase(scheduler: ComposedScheduler, private val localeDataRepository: LocaleDataRepository)
  : SingleEmptyUseCase<CountryConfiguration>(scheduler) {
  /**
   * No mapping or error handling is added, so a failing lookup errors this use case too.
   */
  override fun buildUseCaseObservable(): Single<CountryConfiguration> = localeDataRepository.getCurrentLocaleData()
}
