/*
 * Builds a ChangeCountryLanguageUseCase from five dependencies: a scheduler, the OAuth, user and
 * local config repositories, and an initialization service. The constructor only stores the module
 * and providers, and get() resolves them and hands them to
 * UseCaseModule.provideChangeCountryLanguageUseCase. The static create method wraps the
 * constructor, and the proxy method calls the module directly when the dependencies already exist.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.ChangeCountryLanguageUseCase;
import com.esprit.espritapp.domain.repository.LocalConfigRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.InitializationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideChangeCountryLanguageUseCaseFactory implements Factory<ChangeCountryLanguageUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LocalConfigRepository> localConfigRepositoryProvider;

  private final Provider<InitializationService> initializationServiceProvider;

  /**
   * Stores the module and the five providers without resolving any of them, so no dependency is
   * built until get() runs.
   */
  public UseCaseModule_ProvideChangeCountryLanguageUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LocalConfigRepository> localConfigRepositoryProvider,
      Provider<InitializationService> initializationServiceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.localConfigRepositoryProvider = localConfigRepositoryProvider;
    this.initializationServiceProvider = initializationServiceProvider;
  }

  @Override
  public ChangeCountryLanguageUseCase get() {
    // Resolves the scheduler, OAuth, user, local config and initialization service providers in
    // that argument order on every call. If one throws, the later providers and the module method
    // are not reached. A null from the module method becomes a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideChangeCountryLanguageUseCase(schedulerProvider.get(), oAuthRepositoryProvider.get(), userRepositoryProvider.get(), localConfigRepositoryProvider.get(), initializationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeCountryLanguageUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LocalConfigRepository> localConfigRepositoryProvider,
      Provider<InitializationService> initializationServiceProvider) {
    // Gives the same result as the public constructor, returned as the Factory interface so
    // callers only rely on its get().
    return new UseCaseModule_ProvideChangeCountryLanguageUseCaseFactory(module, schedulerProvider, oAuthRepositoryProvider, userRepositoryProvider, localConfigRepositoryProvider, initializationServiceProvider);
  }

  public static ChangeCountryLanguageUseCase proxyProvideChangeCountryLanguageUseCase(
      UseCaseModule instance, ComposedScheduler scheduler, OAuthRepository oAuthRepository,
      UserRepository userRepository, LocalConfigRepository localConfigRepository,
      InitializationService initializationService) {
    // Calls the module with already built dependencies and returns its result unchecked, so a null
    // here goes straight back to the caller.
    return instance.provideChangeCountryLanguageUseCase(scheduler, oAuthRepository, userRepository, localConfigRepository, initializationService);
  }
}
