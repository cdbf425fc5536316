/*
 * Assembles a BannerRepository through RepositoryModule.providesBannerRepository from four
 * dependencies: an OldApiService, a RestApiService, a DefaultParamsRepository and a
 * CacheListService of EShopBanner items. The factory stores the module and the four providers.
 * Each get() resolves all four in declaration order, calls the module once and checks the result
 * for null. Nothing is cached here, so repeated get() calls reach the module repeatedly.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.data.persistence.CacheListService;
import com.esprit.espritapp.domain.model.EShopBanner;
import com.esprit.espritapp.domain.repository.BannerRepository;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesBannerRepositoryFactory implements Factory<BannerRepository> {
  private final RepositoryModule module;

  private final Provider<OldApiService> serviceProvider;

  private final Provider<RestApiService> restApiServiceProvider;

  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  /**
   * Provider of the banner list cache; its type parameter must be exactly
   * CacheListService<EShopBanner> for the module call to compile.
   */
  private final Provider<CacheListService<EShopBanner>> cacheServiceProvider;

  public RepositoryModule_ProvidesBannerRepositoryFactory(RepositoryModule module,
      Provider<OldApiService> serviceProvider,
      Provider<RestApiService> restApiServiceProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider,
      Provider<CacheListService<EShopBanner>> cacheServiceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.restApiServiceProvider = restApiServiceProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public BannerRepository get() {
    // Resolution order is service, restApiService, defaultParamsRepository, then cacheService,
    // matching the module's parameter order. A null result throws NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.providesBannerRepository(serviceProvider.get(), restApiServiceProvider.get(), defaultParamsRepositoryProvider.get(), cacheServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BannerRepository> create(RepositoryModule module,
      Provider<OldApiService> serviceProvider,
      Provider<RestApiService> restApiServiceProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider,
      Provider<CacheListService<EShopBanner>> cacheServiceProvider) {
    return new RepositoryModule_ProvidesBannerRepositoryFactory(module, serviceProvider, restApiServiceProvider, defaultParamsRepositoryProvider, cacheServiceProvider);
  }

  /** Proxies {@link RepositoryModule#providesBannerRepository(OldApiService, RestApiService, DefaultParamsRepository, CacheListService)}. */
  public static BannerRepository proxyProvidesBannerRepository(RepositoryModule instance,
      OldApiService service, RestApiService restApiService,
      DefaultParamsRepository defaultParamsRepository, CacheListService<EShopBanner> cacheService) {
    // Passes the four ready arguments straight through in the same order, with no provider lookups
    // and no null check.
    return instance.providesBannerRepository(service, restApiService, defaultParamsRepository, cacheService);
  }
}
