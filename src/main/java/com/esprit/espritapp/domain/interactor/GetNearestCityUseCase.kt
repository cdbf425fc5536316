/*
 * Emits a city name, using the location repository only when permission is granted and the
 * injected defaultCity otherwise.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.repository.LocationRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single

/**
 * Gets Nearest city, if [granted] is true
 */
class GetNearestCityUseCase(scheduler: ComposedScheduler, private val locationRepository: LocationRepository,
                                 private val defaultCity: String)
  : SingleUseCase<Boolean, String>(scheduler) {

  override fun buildUseCaseObservable(granted: Boolean): Single<String> {
    return if (granted) {
      // Example: an empty result "" or a repository error both become defaultCity, while a
      // non-empty name such as "Paris" is emitted unchanged.
      locationRepository.getNearestCity().map { s: String -> if (s.isNotEmpty()) s else defaultCity }.onErrorReturnItem(defaultCity)
    } else Single.defer({ Single.just(defaultCity) })
  }
}
