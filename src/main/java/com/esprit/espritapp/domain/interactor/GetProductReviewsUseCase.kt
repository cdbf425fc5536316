/*
 * Fetches the reviews for one product style as a SingleUseCase keyed by a String style id, and
 * hands the work entirely to the reviews repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.ProductReviews
import com.esprit.espritapp.domain.repository.ProductReviewsRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

class GetProductReviewsUseCase constructor(scheduler: ComposedScheduler,
                                           private val productReviewsRepository: ProductReviewsRepository) : SingleUseCase<String, ProductReviews>(scheduler) {

    /**
     * The style id is forwarded unchanged, and nothing here rejects an empty or unknown id.
     */
    override fun buildUseCaseObservable(styleId: String): Single<ProductReviews> {
        return productReviewsRepository.getProductReviews(styleId)
    }
}
