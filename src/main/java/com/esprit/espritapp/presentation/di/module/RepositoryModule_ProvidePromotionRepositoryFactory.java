/*
 * Supplies a PromotionRepository by passing the RestApiService from its single provider to
 * RepositoryModule.providePromotionRepository; the provider is held unresolved until get() is
 * called.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.PromotionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePromotionRepositoryFactory implements Factory<PromotionRepository> {
  private final RepositoryModule module;

  private final Provider<RestApiService> restApiServiceProvider;

  public RepositoryModule_ProvidePromotionRepositoryFactory(RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  @Override
  public PromotionRepository get() {
    // Each get() fetches the service again and calls the module method again, so whether callers
    // share one repository depends on the module or on whatever wraps this factory. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePromotionRepository(restApiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromotionRepository> create(RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider) {
    return new RepositoryModule_ProvidePromotionRepositoryFactory(module, restApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#providePromotionRepository(RestApiService)}. */
  public static PromotionRepository proxyProvidePromotionRepository(RepositoryModule instance,
      RestApiService restApiService) {
    // Unlike get(), this path takes ready-made arguments and applies no null check.
    return instance.providePromotionRepository(restApiService);
  }
}
