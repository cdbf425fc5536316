/*
 * Loads checkout data for a basket in two chained steps: it first obtains a valid access token
 * from the OAuth repository, then passes that token, the model's additional params and the basket
 * id to the basket repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.CheckoutData
import com.esprit.espritapp.domain.model.usecase.GetCheckoutDataUseCaseModel
import com.esprit.espritapp.domain.repository.BasketRepository
import com.esprit.espritapp.domain.repository.OAuthRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single

class GetCheckoutDataUseCase(scheduler: ComposedScheduler, private val basketRepository: BasketRepository, private val oAuthRepository: OAuthRepository)
  : SingleUseCase<GetCheckoutDataUseCaseModel, CheckoutData>(scheduler) {
  override fun buildUseCaseObservable(model: GetCheckoutDataUseCaseModel): Single<CheckoutData> {
    // flatMap starts the basket request only after the token Single succeeds, so a token error
    // ends the chain without the basket repository being called.
    return oAuthRepository.getValidAccessToken().flatMap { accessToken -> basketRepository.getCheckoutData(accessToken, model.additionalParams, model.basketId) }
  }
}
