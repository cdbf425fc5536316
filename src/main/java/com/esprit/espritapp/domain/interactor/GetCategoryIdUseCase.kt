package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.repository.CategoriesRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single

// Resolves the category id for the given value; emits Long.MIN_VALUE if the lookup fails
class GetCategoryIdUseCase(scheduler: ComposedScheduler, private val categoriesRepository: CategoriesRepository) : SingleUseCase<String, Long>(scheduler) {
  /**
   * Lookup errors never reach the subscriber, so callers must treat Long.MIN_VALUE as the
   * not-found result rather than a real id.
   */
  override fun buildUseCaseObservable(param: String): Single<Long> = categoriesRepository.getCategoryId(param).onErrorReturnItem(Long.MIN_VALUE)
}
