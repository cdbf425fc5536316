/*
 * Lets Dagger build a LanguageChoosePresenter through PresenterModule from six dependencies. Each
 * provider is stored at construction. get() reads the providers in the module method's parameter
 * order, passes the values to provideLanguageChoosePresenter and rejects a null result. The module
 * binds this presenter as @Singleton, yet this factory caches nothing, so any single shared
 * instance must be kept outside it.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetSupportedCountriesUseCase;
import com.esprit.espritapp.domain.interactor.UpdateSelectedLocaleUseCase;
import com.esprit.espritapp.domain.repository.LanguageChooseRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.languagechooser.LanguageChoosePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLanguageChoosePresenterFactory
    implements Factory<LanguageChoosePresenter> {
  /**
   * This is the target of every get() and proxy call; it must not be null.
   */
  private final PresenterModule module;

  private final Provider<GetSupportedCountriesUseCase> getSupportedCountriesUseCaseProvider;

  private final Provider<UpdateSelectedLocaleUseCase> updateSelectedLocaleUseCaseProvider;

  private final Provider<LanguageChooseRepository> languageChooseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<InitializationService> initializationServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public PresenterModule_ProvideLanguageChoosePresenterFactory(
      PresenterModule module,
      Provider<GetSupportedCountriesUseCase> getSupportedCountriesUseCaseProvider,
      Provider<UpdateSelectedLocaleUseCase> updateSelectedLocaleUseCaseProvider,
      Provider<LanguageChooseRepository> languageChooseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<InitializationService> initializationServiceProvider,
      Provider<Analytics> analyticsProvider) {
    // The constructor only stores references and calls no provider, so building the factory
    // creates no dependencies. They are first created when get() runs.
    this.module = module;
    this.getSupportedCountriesUseCaseProvider = getSupportedCountriesUseCaseProvider;
    this.updateSelectedLocaleUseCaseProvider = updateSelectedLocaleUseCaseProvider;
    this.languageChooseRepositoryProvider = languageChooseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.initializationServiceProvider = initializationServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LanguageChoosePresenter get() {
    // Each call makes six provider reads, left to right as Java evaluates arguments. If any
    // provider throws, no presenter is created and the module method is never reached. If the
    // module returns null, checkNotNull throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLanguageChoosePresenter(
            getSupportedCountriesUseCaseProvider.get(),
            updateSelectedLocaleUseCaseProvider.get(),
            languageChooseRepositoryProvider.get(),
            userRepositoryProvider.get(),
            initializationServiceProvider.get(),
            analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the module plus six providers in the same order.
   */
  public static Factory<LanguageChoosePresenter> create(
      PresenterModule module,
      Provider<GetSupportedCountriesUseCase> getSupportedCountriesUseCaseProvider,
      Provider<UpdateSelectedLocaleUseCase> updateSelectedLocaleUseCaseProvider,
      Provider<LanguageChooseRepository> languageChooseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<InitializationService> initializationServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new PresenterModule_ProvideLanguageChoosePresenterFactory(
        module,
        getSupportedCountriesUseCaseProvider,
        updateSelectedLocaleUseCaseProvider,
        languageChooseRepositoryProvider,
        userRepositoryProvider,
        initializationServiceProvider,
        analyticsProvider);
  }

  /** Proxies {@link PresenterModule#provideLanguageChoosePresenter(GetSupportedCountriesUseCase, UpdateSelectedLocaleUseCase, LanguageChooseRepository, UserRepository, InitializationService, Analytics)}. */
  public static LanguageChoosePresenter proxyProvideLanguageChoosePresenter(
      PresenterModule instance,
      GetSupportedCountriesUseCase gscuc,
      UpdateSelectedLocaleUseCase usluc,
      LanguageChooseRepository repository,
      UserRepository userRepository,
      InitializationService initializationService,
      Analytics analytics) {
    // Direct call with caller-supplied values. Unlike get(), it applies no null check to the
    // returned presenter.
    return instance.provideLanguageChoosePresenter(
        gscuc, usluc, repository, userRepository, initializationService, analytics);
  }
}
