/*
 * Activity-scoped subcomponent built from SearchResultModule; inject supplies the search result
 * activity's dependencies from its bindings.
 */
package com.esprit.espritapp.presentation.di.searchresult

import com.esprit.espritapp.presentation.di.scope.ActivityScope
import com.esprit.espritapp.presentation.view.searchresult.SearchResultActivity
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [(SearchResultModule::class)])
interface SearchResultComponent {

    fun inject(activity: SearchResultActivity)
}
