/*
 * Dagger subcomponent, bound to the fragment scope, that injects a SubCategoryFragment with the
 * bindings declared in SubCategoryModule.
 */
package com.esprit.espritapp.presentation.di.subcategory;

import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.view.subcategory.SubCategoryFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {SubCategoryModule.class})
public interface SubCategoryComponent {
    void inject(SubCategoryFragment subCategoryFragment);
}
