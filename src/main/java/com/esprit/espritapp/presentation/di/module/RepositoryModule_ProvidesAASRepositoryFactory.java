/*
 * Produces a BaseDataRepository via RepositoryModule.providesAASRepository from an OldApiService
 * and a DefaultParamsRepository, the latter being the type that
 * RepositoryModule_ProvidesDefaultParamsRepositoryFactory returns. Both providers are kept
 * unresolved until get().
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.domain.repository.BaseDataRepository;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesAASRepositoryFactory implements Factory<BaseDataRepository> {
  private final RepositoryModule module;

  /**
   * Holds the OldApiService source; despite its generic name, it fills the first argument of
   * providesAASRepository.
   */
  private final Provider<OldApiService> serviceProvider;

  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  public RepositoryModule_ProvidesAASRepositoryFactory(RepositoryModule module,
      Provider<OldApiService> serviceProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
  }

  @Override
  public BaseDataRepository get() {
    // Arguments resolve left to right, with the service first. A null from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesAASRepository(serviceProvider.get(), defaultParamsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseDataRepository> create(RepositoryModule module,
      Provider<OldApiService> serviceProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    return new RepositoryModule_ProvidesAASRepositoryFactory(module, serviceProvider, defaultParamsRepositoryProvider);
  }

  /** Proxies {@link RepositoryModule#providesAASRepository(OldApiService, DefaultParamsRepository)}. */
  public static BaseDataRepository proxyProvidesAASRepository(RepositoryModule instance,
      OldApiService service, DefaultParamsRepository defaultParamsRepository) {
    // Direct route for callers holding both dependencies; it returns the module's result without a
    // null check.
    return instance.providesAASRepository(service, defaultParamsRepository);
  }
}
