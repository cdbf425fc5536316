/*
 * Supplies a GetNearestCityUseCase from three dependencies, a scheduler, a location repository and
 * an Android Context, each taken from its own provider. get() resolves them and calls
 * UseCaseModule.provideGetNearestCityUseCase, while the static methods build the factory or call
 * the module directly.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.domain.interactor.GetNearestCityUseCase;
import com.esprit.espritapp.domain.repository.LocationRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetNearestCityUseCaseFactory implements Factory<GetNearestCityUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Context arrives through a provider like the other dependencies, so which Context reaches the
   * use case depends on what that provider returns when get() runs.
   */
  private final Provider<Context> contextProvider;

  public UseCaseModule_ProvideGetNearestCityUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetNearestCityUseCase get() {
    // Scheduler, location repository and Context are resolved in that order on each call, and no
    // result is cached. A null from the module method raises NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideGetNearestCityUseCase(
            schedulerProvider.get(), locationRepositoryProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetNearestCityUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Context> contextProvider) {
    return new UseCaseModule_ProvideGetNearestCityUseCaseFactory(
        module, schedulerProvider, locationRepositoryProvider, contextProvider);
  }

  public static GetNearestCityUseCase proxyProvideGetNearestCityUseCase(
      UseCaseModule instance,
      ComposedScheduler scheduler,
      LocationRepository locationRepository,
      Context context) {
    // Passes the caller's scheduler, repository and Context straight to the module and returns the
    // result without a null check.
    return instance.provideGetNearestCityUseCase(scheduler, locationRepository, context);
  }
}
