/*
 * Dagger factory for SaveLastStoreSearchQueryUseCase. It stores the StoreSearchModule with
 * providers for the composed scheduler and the store search history repository. Each get()
 * resolves both providers and calls providesSaveLastStoreSearchUseCase with them.
 */
package com.esprit.espritapp.presentation.di.storesearch;

import com.esprit.espritapp.domain.interactor.SaveLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreSearchModule_ProvidesSaveLastStoreSearchUseCaseFactory implements Factory<SaveLastStoreSearchQueryUseCase> {
  private final StoreSearchModule module;

  private final Provider<ComposedScheduler> composedSchedulerProvider;

  private final Provider<StoreSearchHistoryRepository> storeSearchHistoryRepositoryProvider;

  public StoreSearchModule_ProvidesSaveLastStoreSearchUseCaseFactory(
      StoreSearchModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<StoreSearchHistoryRepository> storeSearchHistoryRepositoryProvider) {
    this.module = module;
    this.composedSchedulerProvider = composedSchedulerProvider;
    this.storeSearchHistoryRepositoryProvider = storeSearchHistoryRepositoryProvider;
  }

  @Override
  public SaveLastStoreSearchQueryUseCase get() {
    // The dependencies are fetched on every call, scheduler first and then repository.
    // checkNotNull turns a null module result into a NullPointerException, because the provides
    // method is not @Nullable.
    return Preconditions.checkNotNull(
        module.providesSaveLastStoreSearchUseCase(
            composedSchedulerProvider.get(), storeSearchHistoryRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that builds the factory from the same three arguments as the constructor.
   */
  public static Factory<SaveLastStoreSearchQueryUseCase> create(
      StoreSearchModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<StoreSearchHistoryRepository> storeSearchHistoryRepositoryProvider) {
    return new StoreSearchModule_ProvidesSaveLastStoreSearchUseCaseFactory(
        module, composedSchedulerProvider, storeSearchHistoryRepositoryProvider);
  }
}
