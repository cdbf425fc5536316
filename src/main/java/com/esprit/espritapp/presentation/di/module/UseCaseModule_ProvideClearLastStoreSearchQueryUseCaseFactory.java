/*
 * Supplies a ClearLastStoreSearchQueryUseCase by resolving a scheduler and a store search history
 * repository from their providers and passing both to
 * UseCaseModule.provideClearLastStoreSearchQueryUseCase. The instance path goes through get(). The
 * static proxy method skips the providers and the null check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.ClearLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideClearLastStoreSearchQueryUseCaseFactory implements Factory<ClearLastStoreSearchQueryUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> composedSchedulerProvider;

  private final Provider<StoreSearchHistoryRepository> storeSearchHistoryRepositoryProvider;

  public UseCaseModule_ProvideClearLastStoreSearchQueryUseCaseFactory(
      UseCaseModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<StoreSearchHistoryRepository> storeSearchHistoryRepositoryProvider) {
    this.module = module;
    this.composedSchedulerProvider = composedSchedulerProvider;
    this.storeSearchHistoryRepositoryProvider = storeSearchHistoryRepositoryProvider;
  }

  @Override
  public ClearLastStoreSearchQueryUseCase get() {
    // The scheduler provider is read before the repository provider, and both are read again on
    // each call because this class keeps no instance. If the module method returns null,
    // checkNotNull throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideClearLastStoreSearchQueryUseCase(
            composedSchedulerProvider.get(), storeSearchHistoryRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClearLastStoreSearchQueryUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<StoreSearchHistoryRepository> storeSearchHistoryRepositoryProvider) {
    return new UseCaseModule_ProvideClearLastStoreSearchQueryUseCaseFactory(
        module, composedSchedulerProvider, storeSearchHistoryRepositoryProvider);
  }

  public static ClearLastStoreSearchQueryUseCase proxyProvideClearLastStoreSearchQueryUseCase(
      UseCaseModule instance,
      ComposedScheduler composedScheduler,
      StoreSearchHistoryRepository storeSearchHistoryRepository) {
    // Passes ready dependencies straight to the module and returns whatever it gives back, null
    // included.
    return instance.provideClearLastStoreSearchQueryUseCase(
        composedScheduler, storeSearchHistoryRepository);
  }
}
