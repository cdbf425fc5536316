package com.esprit.espritapp.presentation.di.lookbook;

import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.view.lookbook.LookbookActivity;

import dagger.Subcomponent;

/**
 * Sub-component that gives access to all dependencies marked as {@link ActivityScope} that are
 * provided by {@link LookbookModule}.
 */
@Subcomponent(modules = {LookbookModule.class})
@ActivityScope
public interface LookbookSubComponent {

    // Fills the activity's injectable members. ActivityScope instances from LookbookModule are
    // shared for as long as this sub-component lives.
    void inject(LookbookActivity lookbookActivity);

}
