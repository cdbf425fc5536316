/*
 * Supplies NearestStoreRepository as a Dagger Factory, though both it and the module method it
 * calls say Shop. Each get() resolves RestApiService, passes it to
 * RepositoryModule.provideNearestShopRepository and rejects a null result.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.NearestStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNearestShopRepositoryFactory
    implements Factory<NearestStoreRepository> {
  private final RepositoryModule module;

  private final Provider<RestApiService> restApiServiceProvider;

  public RepositoryModule_ProvideNearestShopRepositoryFactory(
      RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  /**
   * The client is resolved at call time, and each call creates a new NearestStoreRepositoryImpl. A
   * null return throws NullPointerException.
   */
  @Override
  public NearestStoreRepository get() {    return Preconditions.checkNotNull(
        module.provideNearestShopRepository(restApiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearestStoreRepository> create(
      RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    return new RepositoryModule_ProvideNearestShopRepositoryFactory(module, restApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#provideNearestShopRepository(RestApiService)}. */
  public static NearestStoreRepository proxyProvideNearestShopRepository(
      RepositoryModule instance, RestApiService restApiService) {
    // Direct module call with a client the caller already resolved; it has no null check.
    return instance.provideNearestShopRepository(restApiService);
  }
}
