/*
 * Loads one product as a SingleUseCase, identified by the style id and the style-colour id carried
 * in a SingleProductUseCaseModel.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.SingleProduct
import com.esprit.espritapp.domain.model.usecase.SingleProductUseCaseModel
import com.esprit.espritapp.domain.repository.ProductRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

class GetSingleProductUseCase constructor(scheduler: ComposedScheduler,
                                          private val productRepository: ProductRepository) : SingleUseCase<SingleProductUseCaseModel, SingleProduct>(scheduler) {

    override fun buildUseCaseObservable(singleProduct: SingleProductUseCaseModel): Single<SingleProduct> {
        // Both ids go together, style id first and then style-colour id, each passed to the
        // product repository without change.
        return productRepository.getSingleProduct(singleProduct.styleId, singleProduct.styleColorId)
    }
}
