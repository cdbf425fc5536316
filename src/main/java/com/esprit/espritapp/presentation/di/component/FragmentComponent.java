/*
 * Declares which fragment types this fragment-level graph can populate. Its bindings come from
 * FragmentModule plus whatever ApplicationComponent exposes through its getters. Under
 * FragmentScope, scoped bindings are cached once per built component, which
 * DaggerFragmentComponent does with DoubleCheck.
 */
package com.esprit.espritapp.presentation.di.component;

import com.esprit.espritapp.browser.AppBrowserFragment;
import com.esprit.espritapp.customer.CustomerDataFragment;
import com.esprit.espritapp.customer.CustomerServiceFragment;
import com.esprit.espritapp.epoints.EpointCalculatorFragment;
import com.esprit.espritapp.epoints.MyEpointsFragment;
import com.esprit.espritapp.presentation.di.module.FragmentModule;
import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultWorldFragment;
import com.esprit.espritapp.presentation.widget.picker.ColorPickerDialogFragment;
import com.esprit.espritapp.presentation.widget.picker.NumberPickerDialogFragment;
import com.esprit.espritapp.presentation.widget.picker.SizePickerDialogFragment;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = ApplicationComponent.class,
  modules = FragmentModule.class
)
public interface FragmentComponent {
  /**
   * Each overload fills the injected fields of one fragment type. A new fragment needs its own
   * overload here, and a dependency found in neither FragmentModule nor ApplicationComponent
   * cannot be supplied.
   */
  void inject(ColorPickerDialogFragment colorPickerDialogFragment);

  void inject(NumberPickerDialogFragment numberPickerDialogFragment);

  void inject(SizePickerDialogFragment sizePickerDialogFragment);

  void inject(CustomerDataFragment customerDataFragment);

  void inject(CustomerServiceFragment customerServiceFragment);

  void inject(EpointCalculatorFragment epointCalculatorFragment);

  void inject(MyEpointsFragment myEpointsFragment);

  void inject(AppBrowserFragment appBrowserFragment);

  void inject(SearchResultWorldFragment searchResultWorldFragment);
}
