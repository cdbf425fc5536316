/*
 * Produces ActivityNavigator for the graph. get() resolves the user repository, the locale storage
 * and the Analytics binding from three providers, in that order, and passes them to
 * ApplicationModule.provideActivityNavigator. It then null-checks the result. The factory holds
 * only the module and the providers, so every get() builds a fresh navigator through the module.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.repository.LocaleStorage;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideActivityNavigatorFactory implements Factory<ActivityNavigator> {
  private final ApplicationModule module;
  private final javax.inject.Provider<UserRepository> userRepositoryProvider;
  private final javax.inject.Provider<LocaleStorage> localeStorageProvider;
  /**
   * Provider of the Analytics binding; the navigator receives whatever object that binding yields
   * when get() runs.
   */
  private final javax.inject.Provider<Analytics> analyticsProvider;

  public ApplicationModule_ProvideActivityNavigatorFactory(ApplicationModule module, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<LocaleStorage> localeStorageProvider, javax.inject.Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override 
  public ActivityNavigator get() {
    // Arguments are resolved left to right, so the user repository provider is asked first and the
    // analytics provider last.
    ActivityNavigator provided = module.provideActivityNavigator(userRepositoryProvider.get(), localeStorageProvider.get(), analyticsProvider.get());
    // Rejects a null navigator with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build this factory; it does no resolving, only stores its arguments.
   */
  public static Factory<ActivityNavigator> create(ApplicationModule module, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<LocaleStorage> localeStorageProvider, javax.inject.Provider<Analytics> analyticsProvider) {
    return new ApplicationModule_ProvideActivityNavigatorFactory(module, userRepositoryProvider, localeStorageProvider, analyticsProvider);
  }

  /** Proxies {@link ApplicationModule#provideActivityNavigator(UserRepository, LocaleStorage, Analytics)}. */
  public static ActivityNavigator proxyProvideActivityNavigator(ApplicationModule instance, UserRepository userRepository, LocaleStorage localeStorage, Analytics analytics) {
    // Direct call to the module with arguments that are already resolved; unlike get(), it does
    // not null-check the result.
    return instance.provideActivityNavigator(userRepository, localeStorage, analytics);
  }
}
