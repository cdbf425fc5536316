/*
 * Supplies AppDefaultsRepository as a Dagger Factory. get() takes an AppDefaults from its provider
 * and passes it through RepositoryModule.provideAppDefaultsRepository, which returns that same
 * object. Whether two calls yield one instance therefore depends entirely on how the AppDefaults
 * provider is scoped.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.models.AppDefaults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAppDefaultsRepositoryFactory
    implements Factory<AppDefaultsRepository> {
  private final RepositoryModule module;

  private final Provider<AppDefaults> appDefaultsProvider;

  public RepositoryModule_ProvideAppDefaultsRepositoryFactory(
      RepositoryModule module, Provider<AppDefaults> appDefaultsProvider) {
    this.module = module;
    this.appDefaultsProvider = appDefaultsProvider;
  }

  @Override
  public AppDefaultsRepository get() {
    // The AppDefaults provider is consulted on every call. A null from the module throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideAppDefaultsRepository(appDefaultsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDefaultsRepository> create(
      RepositoryModule module, Provider<AppDefaults> appDefaultsProvider) {
    return new RepositoryModule_ProvideAppDefaultsRepositoryFactory(module, appDefaultsProvider);
  }

  /** Proxies {@link RepositoryModule#provideAppDefaultsRepository(AppDefaults)}. */
  public static AppDefaultsRepository proxyProvideAppDefaultsRepository(
      RepositoryModule instance, AppDefaults appDefaults) {
    // Passes an already-built AppDefaults straight through; this path applies no null check.
    return instance.provideAppDefaultsRepository(appDefaults);
  }
}
