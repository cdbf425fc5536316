/*
 * Turns FragmentModule.provideColorPickerPresenter into a Dagger Factory. It keeps the module and
 * one Provider per parameter. On each get() it asks every provider for a value, calls the module,
 * and rejects a null result. No instance is cached here, so each get() yields a new presenter. The
 * static proxy calls the same module method with values the caller already has.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetColorPickerDataUseCase;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.widget.picker.ColorPickerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideColorPickerPresenterFactory implements Factory<ColorPickerPresenter> {
  private final FragmentModule module;

  private final Provider<GetColorPickerDataUseCase> getColorPickerDataUseCaseProvider;

  private final Provider<ViewModelMapper> viewModelMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  public FragmentModule_ProvideColorPickerPresenterFactory(FragmentModule module, Provider<GetColorPickerDataUseCase> getColorPickerDataUseCaseProvider, Provider<ViewModelMapper> viewModelMapperProvider, Provider<Analytics> analyticsProvider) {  
    this.module = module;
    this.getColorPickerDataUseCaseProvider = getColorPickerDataUseCaseProvider;
    this.viewModelMapperProvider = viewModelMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override 
  public ColorPickerPresenter get() {  
    // The providers are asked in argument order: use case, mapper, then analytics. A null from the
    // module method throws NullPointerException with the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.provideColorPickerPresenter(getColorPickerDataUseCaseProvider.get(), viewModelMapperProvider.get(), analyticsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the module and providers are stored as given, with no null
   * checks.
   */
  public static Factory<ColorPickerPresenter> create(FragmentModule module, Provider<GetColorPickerDataUseCase> getColorPickerDataUseCaseProvider, Provider<ViewModelMapper> viewModelMapperProvider, Provider<Analytics> analyticsProvider) {  
    return new FragmentModule_ProvideColorPickerPresenterFactory(module, getColorPickerDataUseCaseProvider, viewModelMapperProvider, analyticsProvider);
  }

  /** Proxies {@link FragmentModule#provideColorPickerPresenter(GetColorPickerDataUseCase, ViewModelMapper, Analytics)} */
  public static ColorPickerPresenter proxyProvideColorPickerPresenter(FragmentModule instance, GetColorPickerDataUseCase gcpduc, ViewModelMapper mapper, Analytics analytics) {  
    return instance.provideColorPickerPresenter(gcpduc, mapper, analytics);
  }
}
