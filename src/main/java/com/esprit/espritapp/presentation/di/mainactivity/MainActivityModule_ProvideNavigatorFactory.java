/*
 * Turns MainActivityModule.provideNavigator into a Factory. On each get() it pulls the activity,
 * analytics, app defaults repository, user storage and locale storage from five providers, passes
 * them to the module in that order and throws if null comes back. create wraps a module and its
 * providers into this factory. The proxy method forwards objects that are already resolved and
 * skips the null check.
 */
package com.esprit.espritapp.presentation.di.mainactivity;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.LocaleStorage;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final MainActivityModule module;
  private final Provider<MainActivity> mainActivityProvider;
  private final Provider<Analytics> analyticsProvider;
  /**
   * Feeds the module's repository parameter, just as localeStorageProvider feeds its storage
   * parameter.
   */
  private final Provider<AppDefaultsRepository> appDefaultsRepositoryProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<LocaleStorage> localeStorageProvider;

  public MainActivityModule_ProvideNavigatorFactory(
      MainActivityModule module, Provider<MainActivity> mainActivityProvider, Provider<Analytics> analyticsProvider, Provider<AppDefaultsRepository> appDefaultsRepositoryProvider, Provider<UserStorage> userStorageProvider, Provider<LocaleStorage> localeStorageProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.analyticsProvider = analyticsProvider;
    this.appDefaultsRepositoryProvider = appDefaultsRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
    this.localeStorageProvider = localeStorageProvider;
  }

  @Override
  public Navigator get() {
    // Dependencies are fetched left to right before the module runs. A failure in, say, the
    // analytics provider therefore stops the call before any Navigator is built. Each successful
    // call yields a new Navigator from the module.
    Navigator provided = module.provideNavigator(mainActivityProvider.get(), analyticsProvider.get(), appDefaultsRepositoryProvider.get(), userStorageProvider.get(), localeStorageProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Navigator> create(
      MainActivityModule module, Provider<MainActivity> mainActivityProvider, Provider<Analytics> analyticsProvider, Provider<AppDefaultsRepository> appDefaultsRepositoryProvider, Provider<UserStorage> userStorageProvider, Provider<LocaleStorage> localeStorageProvider) {
    return new MainActivityModule_ProvideNavigatorFactory(module, mainActivityProvider, analyticsProvider, appDefaultsRepositoryProvider, userStorageProvider, localeStorageProvider);
  }

  public static Navigator proxyProvideNavigator(
      MainActivityModule module, MainActivity mainActivity, Analytics analytics, AppDefaultsRepository repository, UserStorage userStorage, LocaleStorage localeStorage) {
    // Returns whatever the module produces, null included, since this path has no check.
    return module.provideNavigator(mainActivity, analytics, repository, userStorage, localeStorage);
  }
}
