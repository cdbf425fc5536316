/*
 * Declares the activity-scoped subcomponent that uses SingleProductActivityModule and fills the
 * fields of a SingleProductActivity.
 */
package com.esprit.espritapp.presentation.di.singleproductview;

import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;

import dagger.Subcomponent;

@ActivityScope @Subcomponent(modules = SingleProductActivityModule.class) public interface
SingleProductActivitySubComponent {

  /**
   * Fills the activity's injectable fields from this subcomponent's bindings and its parent's.
   */
  void inject(SingleProductActivity singleProductActivity);
}
