/*
 * Dagger subcomponent with fragment scope that injects a CategoryOverviewFrameFragment using the
 * bindings in CategoryOverviewFrameModule.
 */
package com.esprit.espritapp.presentation.di.categoryframe;

import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.view.categoryframe.CategoryOverviewFrameFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {CategoryOverviewFrameModule.class}
)
@FragmentScope
public interface CategoryOverviewFrameSubComponent {
  void inject(CategoryOverviewFrameFragment productOverviewFragment);
}
