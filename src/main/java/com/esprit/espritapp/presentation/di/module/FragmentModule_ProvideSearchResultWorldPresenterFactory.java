/*
 * Builds SearchResultWorldPresenter instances for Dagger by calling
 * FragmentModule.provideSearchResultWorldPresenter with a GetSearchResultUseCase and Analytics
 * taken from their providers. FragmentModule also declares provideGetSearchResultUseCase, so the
 * use-case provider handed in here can be that module's own binding, though this class accepts any
 * Provider. Every get() fetches both values again, creates a new presenter, and throws
 * NullPointerException if the module returns null.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultWorldPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideSearchResultWorldPresenterFactory implements Factory<SearchResultWorldPresenter> {
  private final FragmentModule module;

  private final Provider<GetSearchResultUseCase> getSearchResultUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  public FragmentModule_ProvideSearchResultWorldPresenterFactory(FragmentModule module, Provider<GetSearchResultUseCase> getSearchResultUseCaseProvider, Provider<Analytics> analyticsProvider) {  
    this.module = module;
    this.getSearchResultUseCaseProvider = getSearchResultUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override 
  public SearchResultWorldPresenter get() {  
    // The use-case provider is asked first, then analytics. Whatever lifetime the use case has is
    // decided by that provider, not here.
    return Preconditions.checkNotNull(
        module.provideSearchResultWorldPresenter(getSearchResultUseCaseProvider.get(), analyticsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the arguments are stored without checks.
   */
  public static Factory<SearchResultWorldPresenter> create(FragmentModule module, Provider<GetSearchResultUseCase> getSearchResultUseCaseProvider, Provider<Analytics> analyticsProvider) {  
    return new FragmentModule_ProvideSearchResultWorldPresenterFactory(module, getSearchResultUseCaseProvider, analyticsProvider);
  }

  /** Proxies {@link FragmentModule#provideSearchResultWorldPresenter(GetSearchResultUseCase, Analytics)} */
  public static SearchResultWorldPresenter proxyProvideSearchResultWorldPresenter(FragmentModule instance, GetSearchResultUseCase gsruc, Analytics analytics) {  
    return instance.provideSearchResultWorldPresenter(gsruc, analytics);
  }
}
