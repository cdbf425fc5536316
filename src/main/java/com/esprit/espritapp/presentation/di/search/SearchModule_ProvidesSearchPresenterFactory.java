/*
 * Builds SearchPresenter objects for Dagger by resolving a search history repository, a user
 * repository and an Analytics instance from their providers and passing them to
 * SearchModule.providesSearchPresenter. The module and providers are stored at construction, and
 * each get call repeats the whole resolve-and-build step. Unlike the use case factories alongside
 * it, this one has no static proxy, so the module method is reached only through get.
 */
package com.esprit.espritapp.presentation.di.search;

import com.esprit.espritapp.domain.repository.SearchHistoryRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.search.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidesSearchPresenterFactory implements Factory<SearchPresenter> {
  private final SearchModule module;

  private final Provider<SearchHistoryRepository> historyRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public SearchModule_ProvidesSearchPresenterFactory(SearchModule module,
      Provider<SearchHistoryRepository> historyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SearchPresenter get() {
    // The providers are read in argument order (history, user, analytics) on every call, and the
    // module is called every time, so no presenter is shared by this class. If the module returns
    // null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesSearchPresenter(historyRepositoryProvider.get(), userRepositoryProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, returned as a Factory.
   */
  public static Factory<SearchPresenter> create(SearchModule module,
      Provider<SearchHistoryRepository> historyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new SearchModule_ProvidesSearchPresenterFactory(module, historyRepositoryProvider, userRepositoryProvider, analyticsProvider);
  }
}
