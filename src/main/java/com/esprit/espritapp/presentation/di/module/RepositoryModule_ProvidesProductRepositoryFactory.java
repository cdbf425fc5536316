/*
 * Supplies a ProductRepository backed by a RestApiService: get fetches the service from its
 * provider, passes it to providesProductRepository on the held module and throws
 * NullPointerException if that returns null. create builds the factory from a module and provider,
 * and the static proxy invokes the module method with a service the caller already has.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesProductRepositoryFactory implements Factory<ProductRepository> {
  private final RepositoryModule module;
  private final Provider<RestApiService> restApiServiceProvider;

  public RepositoryModule_ProvidesProductRepositoryFactory(RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  @Override
  public ProductRepository get() {
    // Nothing is cached here; each get call reruns the module method, so any reuse depends on the
    // binding's scope.
    ProductRepository provided = module.providesProductRepository(restApiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProductRepository> create(RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    return new RepositoryModule_ProvidesProductRepositoryFactory(module, restApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#providesProductRepository} */
  public static ProductRepository proxyProvidesProductRepository(RepositoryModule instance, RestApiService restApiService) {
    return instance.providesProductRepository(restApiService);
  }
}
