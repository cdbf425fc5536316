/*
 * Builds the search result presenter and the use case it depends on, both scoped to the activity
 * component.
 */
package com.esprit.espritapp.presentation.di.searchresult

import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase
import com.esprit.espritapp.domain.repository.SearchRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.di.scope.ActivityScope
import com.esprit.espritapp.presentation.view.searchresult.SearchResultPresenter
import dagger.Module
import dagger.Provides

@Module
class SearchResultModule {

    @ActivityScope
    @Provides
    fun provideSearchResultPresenter(
        getSearchResultUseCase: GetSearchResultUseCase,
        analytics: Analytics
    ): SearchResultPresenter {
        return SearchResultPresenter(getSearchResultUseCase, analytics)
    }

    /**
     * The presenter provider above receives this use case, so within one component the presenter
     * and any other injection point share it. The scheduler and repository come from parent
     * graphs.
     */
    @ActivityScope
    @Provides
    fun provideGetSearchResultUseCase(
        composedScheduler: ComposedScheduler,
        searchRepository: SearchRepository
    ): GetSearchResultUseCase {
        return GetSearchResultUseCase(composedScheduler, searchRepository)
    }
}
