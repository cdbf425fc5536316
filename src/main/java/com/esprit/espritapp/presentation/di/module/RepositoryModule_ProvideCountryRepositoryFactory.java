/*
 * Supplies CountryRepository as a Dagger Factory. Each get() resolves RestApiService from its
 * provider, passes it to RepositoryModule.provideCountryRepository and rejects a null result. The
 * static proxy calls the module with a client the caller already holds.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.CountryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCountryRepositoryFactory
    implements Factory<CountryRepository> {
  private final RepositoryModule module;

  private final Provider<RestApiService> restApiServiceProvider;

  public RepositoryModule_ProvideCountryRepositoryFactory(
      RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  /**
   * Builds a new repository on every call; any single-instance behaviour must come from a scoped
   * provider wrapped around this factory. A null from the module throws NullPointerException.
   */
  @Override
  public CountryRepository get() {    return Preconditions.checkNotNull(
        module.provideCountryRepository(restApiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountryRepository> create(
      RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    return new RepositoryModule_ProvideCountryRepositoryFactory(module, restApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#provideCountryRepository(RestApiService)}. */
  public static CountryRepository proxyProvideCountryRepository(
      RepositoryModule instance, RestApiService restApiService) {
    // No null check is applied on this direct path.
    return instance.provideCountryRepository(restApiService);
  }
}
