/*
 * Creates a DefaultParamsRepository, the type that several other factories in this package take as
 * a dependency, by passing the AppDefaults from its provider to
 * RepositoryModule.providesDefaultParamsRepository.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.models.AppDefaults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDefaultParamsRepositoryFactory implements Factory<DefaultParamsRepository> {
  private final RepositoryModule module;

  private final Provider<AppDefaults> appDefaultsProvider;

  public RepositoryModule_ProvidesDefaultParamsRepositoryFactory(RepositoryModule module,
      Provider<AppDefaults> appDefaultsProvider) {
    this.module = module;
    this.appDefaultsProvider = appDefaultsProvider;
  }

  @Override
  public DefaultParamsRepository get() {
    // AppDefaults is fetched only here, on each call. A null repository from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesDefaultParamsRepository(appDefaultsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultParamsRepository> create(RepositoryModule module,
      Provider<AppDefaults> appDefaultsProvider) {
    return new RepositoryModule_ProvidesDefaultParamsRepositoryFactory(module, appDefaultsProvider);
  }

  /** Proxies {@link RepositoryModule#providesDefaultParamsRepository(AppDefaults)}. */
  public static DefaultParamsRepository proxyProvidesDefaultParamsRepository(
      RepositoryModule instance, AppDefaults appDefaults) {
    // Builds the repository from an AppDefaults the caller supplies, skipping the provider and the
    // null check.
    return instance.providesDefaultParamsRepository(appDefaults);
  }
}
