/*
 * Loads one page of a category's product overview as a SingleUseCase. It unpacks a
 * ProductOverviewUseCaseModel into the separate arguments the product repository expects.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.ProductOverviewPage
import com.esprit.espritapp.domain.model.usecase.ProductOverviewUseCaseModel
import com.esprit.espritapp.domain.repository.ProductRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

class GetProductOverviewUseCase constructor(scheduler: ComposedScheduler,
                                            private val productRepository: ProductRepository) : SingleUseCase<ProductOverviewUseCaseModel, ProductOverviewPage>(scheduler) {

    override fun buildUseCaseObservable(model: ProductOverviewUseCaseModel): Single<ProductOverviewPage> {
        // Argument order matters: category id, page, brand sort and other sort come first, then
        // the size, fit and colour filters. The model's fields are passed without checks or
        // defaults.
        return productRepository.getProductsOverviewPage(model.categoryId, model.page, model.sortBrand, model.sortOther,
                model.filterSize, model.filterFit, model.filterColor)
    }
}
