/*
 * Wraps the product repository's overview-metadata lookup as a SingleUseCase whose input is a Long
 * navigation id.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.ProductOverviewMetadata
import com.esprit.espritapp.domain.repository.ProductRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

class GetProductOverviewMetadataUseCase constructor(scheduler: ComposedScheduler,
                                                    private val productRepository: ProductRepository) : SingleUseCase<Long, ProductOverviewMetadata>(scheduler) {

    /**
     * There is no mapping or error handling here, so whatever the repository's Single emits or
     * fails with reaches the caller as it is.
     */
    override fun buildUseCaseObservable(navigationId: Long): Single<ProductOverviewMetadata> {
        return productRepository.getProductOverviewMetadata(navigationId)
    }
}
