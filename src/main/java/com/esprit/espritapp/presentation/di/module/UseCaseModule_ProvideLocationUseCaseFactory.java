/*
 * Supplies a LocationUseCase by calling UseCaseModule.provideLocationUseCase with a
 * ComposedScheduler and a LocationRepository, each drawn from its provider when get() runs.
 * Nothing is cached between calls.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.LocationUseCase;
import com.esprit.espritapp.domain.repository.LocationRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideLocationUseCaseFactory implements Factory<LocationUseCase> {
  private final UseCaseModule module;

  /**
   * Named composedSchedulerProvider here, but it plays the same role as schedulerProvider in the
   * neighbouring factories.
   */
  private final Provider<ComposedScheduler> composedSchedulerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public UseCaseModule_ProvideLocationUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.composedSchedulerProvider = composedSchedulerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationUseCase get() {
    // The scheduler and then the repository are resolved; a null use case triggers a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLocationUseCase(
            composedSchedulerProvider.get(), locationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path that returns the factory as its interface type.
   */
  public static Factory<LocationUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new UseCaseModule_ProvideLocationUseCaseFactory(
        module, composedSchedulerProvider, locationRepositoryProvider);
  }

  /**
   * Skips the providers and the null check.
   */
  public static LocationUseCase proxyProvideLocationUseCase(UseCaseModule instance,
      ComposedScheduler composedScheduler,
      LocationRepository locationRepository) {
    return instance.provideLocationUseCase(composedScheduler, locationRepository);
  }
}
