/*
 * Dagger subcomponent with fragment scope that fills a CategoryFragment's injected members from
 * the bindings in CategoryModule.
 */
package com.esprit.espritapp.presentation.di.category;

import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.view.category.CategoryFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {CategoryModule.class}
)
@FragmentScope
public interface CategoryComponent {
  void inject(CategoryFragment categoryFragment);
}
