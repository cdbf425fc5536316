/*
 * Fetches a category's details from the categories repository by its numeric id, as a Single
 * handed to the SingleUseCase base.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.domain.repository.CategoriesRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single

/**
 * Gets category details
 */
class GetCategoryUseCase(scheduler: ComposedScheduler, private val categoriesRepository: CategoriesRepository)
  : SingleUseCase<Long, Category>(scheduler) {

    /**
     * The id goes to the repository unchanged, and any error from that Single reaches subscribers
     * as it is.
     */
    override fun buildUseCaseObservable(navigationId: Long): Single<Category> {
        return categoriesRepository.getCategory(navigationId)
    }
}
