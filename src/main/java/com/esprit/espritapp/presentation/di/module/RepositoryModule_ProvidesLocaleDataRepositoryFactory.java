/*
 * Builds a LocaleDataRepository by calling RepositoryModule.providesLocaleDataRepository with five
 * dependencies: an OldApiService, a RestApiService, a DefaultParamsRepository, a
 * DefaultLocaleDataService and a LocaleStorage. The constructor and create store the module with
 * one provider per dependency and resolve none of them. On get(), the providers are asked in that
 * order, the module builds the repository, and checkNotNull guards against a null result. Every
 * get() repeats all of this, so the factory itself keeps no built repository.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.data.persistence.DefaultLocaleDataService;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.LocaleStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesLocaleDataRepositoryFactory implements Factory<LocaleDataRepository> {
  private final RepositoryModule module;

  private final Provider<OldApiService> serviceProvider;

  private final Provider<RestApiService> restApiServiceProvider;

  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  /**
   * Source of the persistence-layer default locale data service, passed as the fourth module
   * argument.
   */
  private final Provider<DefaultLocaleDataService> defaultLocaleDataServiceProvider;

  /**
   * LocaleStorage comes from the domain repository package and fills the last module argument.
   */
  private final Provider<LocaleStorage> localeStorageProvider;

  public RepositoryModule_ProvidesLocaleDataRepositoryFactory(RepositoryModule module,
      Provider<OldApiService> serviceProvider, Provider<RestApiService> restApiServiceProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider,
      Provider<DefaultLocaleDataService> defaultLocaleDataServiceProvider,
      Provider<LocaleStorage> localeStorageProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.restApiServiceProvider = restApiServiceProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
    this.defaultLocaleDataServiceProvider = defaultLocaleDataServiceProvider;
    this.localeStorageProvider = localeStorageProvider;
  }

  @Override
  public LocaleDataRepository get() {
    // Arguments evaluate left to right, so if one provider throws, the providers after it and the
    // module are never reached. A null repository becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providesLocaleDataRepository(serviceProvider.get(), restApiServiceProvider.get(), defaultParamsRepositoryProvider.get(), defaultLocaleDataServiceProvider.get(), localeStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocaleDataRepository> create(RepositoryModule module,
      Provider<OldApiService> serviceProvider, Provider<RestApiService> restApiServiceProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider,
      Provider<DefaultLocaleDataService> defaultLocaleDataServiceProvider,
      Provider<LocaleStorage> localeStorageProvider) {
    return new RepositoryModule_ProvidesLocaleDataRepositoryFactory(module, serviceProvider, restApiServiceProvider, defaultParamsRepositoryProvider, defaultLocaleDataServiceProvider, localeStorageProvider);
  }

  /** Proxies {@link RepositoryModule#providesLocaleDataRepository(OldApiService, RestApiService, DefaultParamsRepository, DefaultLocaleDataService, LocaleStorage)}. */
  public static LocaleDataRepository proxyProvidesLocaleDataRepository(RepositoryModule instance,
      OldApiService service, RestApiService restApiService,
      DefaultParamsRepository defaultParamsRepository,
      DefaultLocaleDataService defaultLocaleDataService, LocaleStorage localeStorage) {
    // Forwards caller-supplied dependencies in the same order as get(), with no provider lookups
    // and no null check on the result.
    return instance.providesLocaleDataRepository(service, restApiService, defaultParamsRepository, defaultLocaleDataService, localeStorage);
  }
}
