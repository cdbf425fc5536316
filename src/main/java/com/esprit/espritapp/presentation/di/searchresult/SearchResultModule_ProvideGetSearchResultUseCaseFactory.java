/*
 * Builds GetSearchResultUseCase objects for Dagger from a ComposedScheduler and a
 * SearchRepository, each taken from its provider and passed to
 * SearchResultModule.provideGetSearchResultUseCase. The constructor and create only store the
 * module and the two providers. Each get call resolves both providers, scheduler first, calls the
 * module, and rejects a null result.
 */
package com.esprit.espritapp.presentation.di.searchresult;

import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase;
import com.esprit.espritapp.domain.repository.SearchRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultModule_ProvideGetSearchResultUseCaseFactory implements Factory<GetSearchResultUseCase> {
  private final SearchResultModule module;

  private final Provider<ComposedScheduler> composedSchedulerProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchResultModule_ProvideGetSearchResultUseCaseFactory(SearchResultModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.composedSchedulerProvider = composedSchedulerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public GetSearchResultUseCase get() {
    // Each call builds a new use case through the module, with no caching here. If the module
    // returns null, checkNotNull throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideGetSearchResultUseCase(composedSchedulerProvider.get(), searchRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, typed as Factory.
   */
  public static Factory<GetSearchResultUseCase> create(SearchResultModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchResultModule_ProvideGetSearchResultUseCaseFactory(module, composedSchedulerProvider, searchRepositoryProvider);
  }
}
