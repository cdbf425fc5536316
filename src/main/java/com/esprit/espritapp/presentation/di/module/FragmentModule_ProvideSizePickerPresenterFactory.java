/*
 * Wraps FragmentModule.provideSizePickerPresenter as a Dagger Factory, keeping the module and
 * providers for the product-colour use case, Analytics and UserStorage. Each get() asks the three
 * providers in that order, passes the values to the module, and throws NullPointerException if the
 * module returns null. Since the module method calls new each time, each call yields a separate
 * presenter. The static proxy calls the module method directly with values the caller supplies,
 * bypassing the providers and the null check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.widget.picker.SizePickerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideSizePickerPresenterFactory implements Factory<SizePickerPresenter> {
  private final FragmentModule module;

  private final Provider<GetProductColorUseCase> getProductColorUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * The parameter order mirrors provideSizePickerPresenter (use case, analytics, storage). The
   * three types all differ, so a misplaced argument fails to compile rather than miswiring.
   */
  public FragmentModule_ProvideSizePickerPresenterFactory(FragmentModule module, Provider<GetProductColorUseCase> getProductColorUseCaseProvider, Provider<Analytics> analyticsProvider, Provider<UserStorage> userStorageProvider) {  
    this.module = module;
    this.getProductColorUseCaseProvider = getProductColorUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override 
  public SizePickerPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideSizePickerPresenter(getProductColorUseCaseProvider.get(), analyticsProvider.get(), userStorageProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<SizePickerPresenter> create(FragmentModule module, Provider<GetProductColorUseCase> getProductColorUseCaseProvider, Provider<Analytics> analyticsProvider, Provider<UserStorage> userStorageProvider) {  
    return new FragmentModule_ProvideSizePickerPresenterFactory(module, getProductColorUseCaseProvider, analyticsProvider, userStorageProvider);
  }

  /** Proxies {@link FragmentModule#provideSizePickerPresenter(GetProductColorUseCase, Analytics, UserStorage)} */
  public static SizePickerPresenter proxyProvideSizePickerPresenter(FragmentModule instance, GetProductColorUseCase gpcuc, Analytics analytics, UserStorage storage) {  
    return instance.provideSizePickerPresenter(gpcuc, analytics, storage);
  }
}
