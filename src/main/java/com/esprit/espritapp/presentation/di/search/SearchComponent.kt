/*
 * Activity-scoped subcomponent built from SearchModule; calling inject fills the search activity's
 * injected members from its bindings.
 */
package com.esprit.espritapp.presentation.di.search

import com.esprit.espritapp.presentation.di.scope.ActivityScope
import com.esprit.espritapp.presentation.view.search.SearchActivity
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [SearchModule::class])
interface SearchComponent {
    fun inject(searchActivity: SearchActivity)
}
