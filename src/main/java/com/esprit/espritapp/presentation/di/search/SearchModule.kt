/*
 * Provides the search presenter for the activity-scoped search subcomponent, assembled from
 * history, user and analytics bindings that come from parent graphs.
 */
package com.esprit.espritapp.presentation.di.search

import com.esprit.espritapp.domain.repository.SearchHistoryRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.di.scope.ActivityScope
import com.esprit.espritapp.presentation.view.search.SearchPresenter
import dagger.Module
import dagger.Provides

@Module
class SearchModule {

    /**
     * ActivityScope keeps one presenter per component instance, so repeated injections within that
     * component get the same presenter.
     */
    @ActivityScope
    @Provides
    fun providesSearchPresenter(
        historyRepository: SearchHistoryRepository,
        userRepository: UserRepository,
        analytics: Analytics
    ): SearchPresenter {

        return SearchPresenter(historyRepository, userRepository, analytics)
    }
}
