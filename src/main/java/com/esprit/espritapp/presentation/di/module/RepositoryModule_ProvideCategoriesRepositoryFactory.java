/*
 * Supplies CategoriesRepository as a Dagger Factory. It holds the module, a REST client provider
 * and a provider for the Long-to-Category map cache, resolves both on each get(), and passes them
 * to RepositoryModule.provideCategoriesRepository. The static proxy does the same with values the
 * caller already holds.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.data.persistence.CacheMapService;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.domain.repository.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCategoriesRepositoryFactory
    implements Factory<CategoriesRepository> {
  private final RepositoryModule module;

  private final Provider<RestApiService> restApiServiceProvider;

  private final Provider<CacheMapService<Long, Category>> cacheServiceProvider;

  public RepositoryModule_ProvideCategoriesRepositoryFactory(
      RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider,
      Provider<CacheMapService<Long, Category>> cacheServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  /**
   * The REST client is resolved before the cache, and both only at call time. A null result throws
   * NullPointerException, and nothing is cached here, so repeated calls each build a new
   * CategoriesCachingRepository.
   */
  @Override
  public CategoriesRepository get() {    return Preconditions.checkNotNull(
        module.provideCategoriesRepository(
            restApiServiceProvider.get(), cacheServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoriesRepository> create(
      RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider,
      Provider<CacheMapService<Long, Category>> cacheServiceProvider) {
    return new RepositoryModule_ProvideCategoriesRepositoryFactory(
        module, restApiServiceProvider, cacheServiceProvider);
  }

  /** Proxies {@link RepositoryModule#provideCategoriesRepository(RestApiService, CacheMapService)}. */
  public static CategoriesRepository proxyProvideCategoriesRepository(
      RepositoryModule instance,
      RestApiService restApiService,
      CacheMapService<Long, Category> cacheService) {
    // Bypasses both providers and the null check.
    return instance.provideCategoriesRepository(restApiService, cacheService);
  }
}
