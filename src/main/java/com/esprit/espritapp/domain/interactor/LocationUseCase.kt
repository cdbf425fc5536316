/*
 * Obtains the current location as a parameterless SingleEmptyUseCase backed by the location
 * repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleEmptyUseCase
import com.esprit.espritapp.domain.model.Location
import com.esprit.espritapp.domain.repository.LocationRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

class LocationUseCase constructor(scheduler: ComposedScheduler,
                                  private val locationRepository: LocationRepository) : SingleEmptyUseCase<Location>(scheduler) {

    /**
     * Any error from the repository's Single passes straight to the caller, and nothing here
     * retries or substitutes a default.
     */
    override fun buildUseCaseObservable(): Single<Location> {
        return locationRepository.getLocation()
    }
}
