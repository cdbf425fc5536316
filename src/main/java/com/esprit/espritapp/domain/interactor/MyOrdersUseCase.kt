/*
 * Loads MyOrdersPreparation data as a SingleUseCase. It chains the OAuth repository's access token
 * into the orders repository request, along with a parameter string supplied by the caller.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.MyOrdersPreparation
import com.esprit.espritapp.domain.repository.MyOrdersRepository
import com.esprit.espritapp.domain.repository.OAuthRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

class MyOrdersUseCase constructor(
    scheduler: ComposedScheduler,
    private val myOrdersRepository: MyOrdersRepository,
    private val oAuthRepository: OAuthRepository
) : SingleUseCase<String, MyOrdersPreparation>(scheduler) {

    override fun buildUseCaseObservable(additionalParameters: String): Single<MyOrdersPreparation> {
        // flatMap starts the orders request only after a token is emitted. If getting the token
        // fails, the Single ends with that error and no orders request is made.
        return oAuthRepository.getValidAccessToken().flatMap { accessToken ->
            myOrdersRepository.getMyOrdersPreparationData(accessToken, additionalParameters)
        }
    }
}
