/*
 * Activity-scoped subcomponent built from StoreSearchModule; calling inject fills the store search
 * activity's fields with that module's activity-scoped bindings.
 */
package com.esprit.espritapp.presentation.di.storesearch

import com.esprit.espritapp.presentation.di.scope.ActivityScope
import com.esprit.espritapp.presentation.view.storesearch.StoreSearchActivity
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [(StoreSearchModule::class)])
interface StoreSearchComponent {

    fun inject(storeSearchActivity: StoreSearchActivity)
}
