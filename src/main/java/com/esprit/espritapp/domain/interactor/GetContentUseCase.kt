/*
 * Fetches the app's content objects from the content repository, always passing null as the
 * repository argument.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleEmptyUseCase
import com.esprit.espritapp.domain.model.ContentObject
import com.esprit.espritapp.domain.repository.ContentRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single

/**
 * Gets the app content list
 */

class GetContentUseCase(scheduler: ComposedScheduler, private val contentRepository: ContentRepository)
  : SingleEmptyUseCase<List<ContentObject>>(scheduler) {

  /**
   * The repository's Single is returned directly, so its errors and timing pass straight through.
   */
  override fun buildUseCaseObservable(): Single<List<ContentObject>> =
          contentRepository.getAppContent(null)

}
