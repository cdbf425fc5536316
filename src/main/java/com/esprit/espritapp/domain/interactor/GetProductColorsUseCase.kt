/*
 * Loads every color of a product style by passing the model's style id to the product repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.usecase.ProductColorUseCaseModel
import com.esprit.espritapp.domain.repository.ProductRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single

/**
 * Gets all product's colors
 */
class GetProductColorsUseCase(scheduler: ComposedScheduler, private val productRepository: ProductRepository) : SingleUseCase<ProductColorUseCaseModel, List<ProductColor>>(scheduler) {
  /**
   * Only styleId is read from the model; its style color id is ignored here, so every color of the
   * style is returned.
   */
  override fun buildUseCaseObservable(model: ProductColorUseCaseModel): Single<List<ProductColor>> = productRepository.getProductColors(model.styleId)
}
