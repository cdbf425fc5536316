/*
 * Declares an activity-scoped subcomponent that installs CategoryOverviewModule, injects
 * CategoryOverviewActivity and opens a child frame subcomponent from a
 * CategoryOverviewFrameModule.
 */
package com.esprit.espritapp.presentation.di.categoryoverview;

import com.esprit.espritapp.presentation.di.categoryframe.CategoryOverviewFrameModule;
import com.esprit.espritapp.presentation.di.categoryframe.CategoryOverviewFrameSubComponent;
import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewActivity;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                CategoryOverviewModule.class
        })
@ActivityScope
public interface CategoryOverviewSubComponent {

    // Within one subcomponent instance, every injection receives the same ActivityScope presenter.
    void inject(CategoryOverviewActivity activity);

    CategoryOverviewFrameSubComponent categoryOverviewFrameComponent(final CategoryOverviewFrameModule categoryOverviewFrameModule);

}
