/*
 * Supplies a GetCountryUseCase by resolving a scheduler and a user repository from their providers
 * and handing them to UseCaseModule.provideGetCountryUseCase. get() is the path for provider-based
 * lookups, while the static create and proxy methods build the factory or call the module
 * directly.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetCountryUseCase;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetCountryUseCaseFactory implements Factory<GetCountryUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UseCaseModule_ProvideGetCountryUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetCountryUseCase get() {
    // Scheduler then user repository are read from their providers on each call. If the module
    // method returns null, checkNotNull throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetCountryUseCase(schedulerProvider.get(), userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCountryUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UseCaseModule_ProvideGetCountryUseCaseFactory(
        module, schedulerProvider, userRepositoryProvider);
  }

  public static GetCountryUseCase proxyProvideGetCountryUseCase(
      UseCaseModule instance,
      ComposedScheduler scheduler,
      UserRepository userRepository) {
    // The caller supplies both dependencies, and the module's result is returned without a null
    // check.
    return instance.provideGetCountryUseCase(scheduler, userRepository);
  }
}
