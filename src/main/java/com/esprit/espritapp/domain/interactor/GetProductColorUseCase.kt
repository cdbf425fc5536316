/*
 * Loads a single product color for a style, chosen by the style id and the style color id carried
 * in the model.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.usecase.ProductColorUseCaseModel
import com.esprit.espritapp.domain.repository.ProductRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single

class GetProductColorUseCase(scheduler: ComposedScheduler, private val productRepository: ProductRepository)
  : SingleUseCase<ProductColorUseCaseModel, ProductColor>(scheduler) {
  /**
   * Both ids come from ProductColorUseCaseModel and go straight to the product repository, with no
   * fallback if the lookup fails.
   */
  override fun buildUseCaseObservable(model: ProductColorUseCaseModel): Single<ProductColor> =
        productRepository.getProductColor(model.styleId, model.styleColorId)
}
