/*
 * Runs a paged search as a SingleUseCase. It forwards page, query, world and search id from a
 * GetSearchUseCaseModel to the search repository and returns its Single unchanged.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.SearchResult
import com.esprit.espritapp.domain.model.usecase.GetSearchUseCaseModel
import com.esprit.espritapp.domain.repository.SearchRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

/**
 * An interactor that retrieves search results based on a specific query and world
 */
class GetSearchResultUseCase constructor(scheduler: ComposedScheduler,
                                         private val searchRepository: SearchRepository) : SingleUseCase<GetSearchUseCaseModel, SearchResult>(scheduler) {

    override fun buildUseCaseObservable(model: GetSearchUseCaseModel): Single<SearchResult> {
        // The repository takes the page first and the search id last, so this order must follow
        // its signature if either one changes.
        return searchRepository.getSearchResult(model.page, model.query, model.world, model.searchId)
    }
}
