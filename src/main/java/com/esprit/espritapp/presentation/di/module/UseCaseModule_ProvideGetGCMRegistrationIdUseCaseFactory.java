/*
 * Supplies a GetGCMRegistrationIdUseCase by taking a scheduler and a GCMRegistrationService from
 * their providers and passing them to UseCaseModule.provideGetGCMRegistrationIdUseCase. get()
 * performs the resolution and null check, create builds the factory from the module and providers,
 * and the proxy method calls the module with dependencies the caller already has.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetGCMRegistrationIdUseCase;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.GCMRegistrationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetGCMRegistrationIdUseCaseFactory implements Factory<GetGCMRegistrationIdUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> composedSchedulerProvider;

  private final Provider<GCMRegistrationService> gcmRegistrationServiceProvider;

  public UseCaseModule_ProvideGetGCMRegistrationIdUseCaseFactory(
      UseCaseModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<GCMRegistrationService> gcmRegistrationServiceProvider) {
    this.module = module;
    this.composedSchedulerProvider = composedSchedulerProvider;
    this.gcmRegistrationServiceProvider = gcmRegistrationServiceProvider;
  }

  @Override
  public GetGCMRegistrationIdUseCase get() {
    // The scheduler is resolved before the registration service, and both are resolved again on
    // every call. If the scheduler provider throws, the service provider is not consulted. A null
    // use case raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetGCMRegistrationIdUseCase(
            composedSchedulerProvider.get(), gcmRegistrationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetGCMRegistrationIdUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> composedSchedulerProvider,
      Provider<GCMRegistrationService> gcmRegistrationServiceProvider) {
    return new UseCaseModule_ProvideGetGCMRegistrationIdUseCaseFactory(
        module, composedSchedulerProvider, gcmRegistrationServiceProvider);
  }

  public static GetGCMRegistrationIdUseCase proxyProvideGetGCMRegistrationIdUseCase(
      UseCaseModule instance,
      ComposedScheduler composedScheduler,
      GCMRegistrationService gcmRegistrationService) {
    // Returns the module's result unchecked, so null is possible here where get() would throw.
    return instance.provideGetGCMRegistrationIdUseCase(
        composedScheduler, gcmRegistrationService);
  }
}
