/*
 * Lets Dagger obtain a NumberPickerPresenter by delegating to
 * FragmentModule.provideNumberPickerPresenter. Analytics is the only dependency, and it is fetched
 * from its provider on every get(). A null result from the module throws NullPointerException.
 * Nothing is cached, so each get() builds a new presenter.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.widget.picker.NumberPickerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideNumberPickerPresenterFactory implements Factory<NumberPickerPresenter> {
  private final FragmentModule module;

  private final Provider<Analytics> analyticsProvider;

  public FragmentModule_ProvideNumberPickerPresenterFactory(FragmentModule module, Provider<Analytics> analyticsProvider) {  
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override 
  public NumberPickerPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideNumberPickerPresenter(analyticsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NumberPickerPresenter> create(FragmentModule module, Provider<Analytics> analyticsProvider) {  
    return new FragmentModule_ProvideNumberPickerPresenterFactory(module, analyticsProvider);
  }

  /** Proxies {@link FragmentModule#provideNumberPickerPresenter(Analytics)} */
  public static NumberPickerPresenter proxyProvideNumberPickerPresenter(FragmentModule instance, Analytics analytics) {  
    // Calls the module directly with an Analytics the caller already holds, so neither the
    // provider nor the null check is involved.
    return instance.provideNumberPickerPresenter(analytics);
  }
}
