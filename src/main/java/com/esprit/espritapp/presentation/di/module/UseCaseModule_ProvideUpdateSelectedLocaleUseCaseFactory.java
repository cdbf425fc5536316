/*
 * Builds UpdateSelectedLocaleUseCase objects for Dagger from a scheduler, a locale data repository
 * and a user repository, each read from its own provider and passed to
 * UseCaseModule.provideUpdateSelectedLocaleUseCase. Construction, either directly or through
 * create, only stores the module and the providers, so no dependency is resolved until get runs.
 * Each get resolves all three providers in argument order, calls the module, and fails on a null
 * result. A static proxy exposes the bare module call for callers that already hold the three
 * dependencies.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.UpdateSelectedLocaleUseCase;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideUpdateSelectedLocaleUseCaseFactory implements Factory<UpdateSelectedLocaleUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<LocaleDataRepository> localeDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UseCaseModule_ProvideUpdateSelectedLocaleUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<LocaleDataRepository> localeDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.localeDataRepositoryProvider = localeDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateSelectedLocaleUseCase get() {
    // Every call resolves the providers and calls the module again; this class keeps no instance.
    // A null from the module makes checkNotNull throw a NullPointerException with this message, so
    // the failure surfaces here and not later at the point of use.
    return Preconditions.checkNotNull(
        module.provideUpdateSelectedLocaleUseCase(schedulerProvider.get(), localeDataRepositoryProvider.get(), userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor; the return type is the Factory interface.
   */
  public static Factory<UpdateSelectedLocaleUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<LocaleDataRepository> localeDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UseCaseModule_ProvideUpdateSelectedLocaleUseCaseFactory(module, schedulerProvider, localeDataRepositoryProvider, userRepositoryProvider);
  }

  /** Proxies {@link UseCaseModule#provideUpdateSelectedLocaleUseCase(ComposedScheduler, LocaleDataRepository, UserRepository)}. */
  public static UpdateSelectedLocaleUseCase proxyProvideUpdateSelectedLocaleUseCase(
      UseCaseModule instance, ComposedScheduler scheduler, LocaleDataRepository localeDataRepository,
      UserRepository userRepository) {
    // Forwards the caller's arguments straight to the module, with no null check on the result.
    return instance.provideUpdateSelectedLocaleUseCase(scheduler, localeDataRepository, userRepository);
  }
}
