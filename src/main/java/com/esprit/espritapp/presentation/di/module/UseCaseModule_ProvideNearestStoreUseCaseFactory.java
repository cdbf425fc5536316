/*
 * Feeds NearestStoreUseCase into the Dagger graph. On each get() it takes a ComposedScheduler and
 * a NearestStoreRepository from their providers and hands them to
 * UseCaseModule.provideNearestStoreUseCase. Construction only records the module and the
 * providers, so no dependency is built until the first get().
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.NearestStoreUseCase;
import com.esprit.espritapp.domain.repository.NearestStoreRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideNearestStoreUseCaseFactory implements Factory<NearestStoreUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> composedSchedulerProvider;

  /**
   * Holds the provider, not the repository, so each get() asks it anew.
   */
  private final Provider<NearestStoreRepository> nearestStoreRepositoryProvider;

  public UseCaseModule_ProvideNearestStoreUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<NearestStoreRepository> nearestStoreRepositoryProvider) {
    this.module = module;
    this.composedSchedulerProvider = composedSchedulerProvider;
    this.nearestStoreRepositoryProvider = nearestStoreRepositoryProvider;
  }

  @Override
  public NearestStoreUseCase get() {
    // Throws a NullPointerException with the message below if the module returns null; otherwise
    // returns the module's result.
    return Preconditions.checkNotNull(
        module.provideNearestStoreUseCase(
            composedSchedulerProvider.get(), nearestStoreRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, exposed as a static method returning Factory.
   */
  public static Factory<NearestStoreUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<NearestStoreRepository> nearestStoreRepositoryProvider) {
    return new UseCaseModule_ProvideNearestStoreUseCaseFactory(
        module, composedSchedulerProvider, nearestStoreRepositoryProvider);
  }

  /**
   * Uses resolved arguments directly, skipping the providers and the null check.
   */
  public static NearestStoreUseCase proxyProvideNearestStoreUseCase(UseCaseModule instance,
      ComposedScheduler composedScheduler,
      NearestStoreRepository nearestStoreRepository) {
    return instance.provideNearestStoreUseCase(composedScheduler, nearestStoreRepository);
  }
}
