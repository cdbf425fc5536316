/*
 * Requests a GCM registration id from the registration service for the given string parameter and
 * emits the id that comes back.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.service.GCMRegistrationService
import io.reactivex.Single

/**
 * Gets the google GCM registration Id
 */
class GetGCMRegistrationIdUseCase(scheduler: ComposedScheduler, private val mGCMRegistrationService: GCMRegistrationService)
  : SingleUseCase<String, String>(scheduler) {

    override fun buildUseCaseObservable(param: String): Single<String> {
        // The parameter is forwarded untouched, and the service's Single, including any error, is
        // returned as it is.
        return mGCMRegistrationService.getRegistrationId(param)
    }
}
