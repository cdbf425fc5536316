/*
 * Hands the navigation id straight to CategoriesRepository and returns its Single unchanged, so
 * loading and errors come from the repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.domain.repository.CategoriesRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

/**
 * Sub-categories of the category with the given navigation id.
 */
class GetCategoriesUseCase(scheduler: ComposedScheduler, private val categoriesRepository: CategoriesRepository)
    : SingleUseCase<Long, List<Category>>(scheduler) {

    /**
     * The input is the id itself rather than a model object.
     */
    override fun buildUseCaseObservable(navigationId: Long): Single<List<Category>> =
            categoriesRepository.getCategories(navigationId)
}
