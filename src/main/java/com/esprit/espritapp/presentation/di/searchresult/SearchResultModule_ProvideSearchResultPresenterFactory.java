/*
 * Builds SearchResultPresenter objects for Dagger from a GetSearchResultUseCase and an Analytics
 * instance, each read from its provider and passed to
 * SearchResultModule.provideSearchResultPresenter. The module and providers are fixed at
 * construction. Each get call resolves both providers and calls the module.
 */
package com.esprit.espritapp.presentation.di.searchresult;

import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultModule_ProvideSearchResultPresenterFactory implements Factory<SearchResultPresenter> {
  private final SearchResultModule module;

  private final Provider<GetSearchResultUseCase> getSearchResultUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  public SearchResultModule_ProvideSearchResultPresenterFactory(SearchResultModule module,
      Provider<GetSearchResultUseCase> getSearchResultUseCaseProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.getSearchResultUseCaseProvider = getSearchResultUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SearchResultPresenter get() {
    // The use case provider is read first and then the analytics provider, and the module is
    // called again each time. If the module returns null, checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSearchResultPresenter(getSearchResultUseCaseProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, returned through the Factory interface.
   */
  public static Factory<SearchResultPresenter> create(SearchResultModule module,
      Provider<GetSearchResultUseCase> getSearchResultUseCaseProvider,
      Provider<Analytics> analyticsProvider) {
    return new SearchResultModule_ProvideSearchResultPresenterFactory(module, getSearchResultUseCaseProvider, analyticsProvider);
  }
}
