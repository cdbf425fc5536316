/*
 * Produces a ProductReviewsRepository from a RestApiService: get draws the service from its
 * provider, calls the module's providesProductReviewsRepository with it and refuses a null result
 * by throwing NullPointerException. create pairs a module with the provider, and the static proxy
 * forwards a caller-supplied module and service straight to the same method without the null
 * check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.ProductReviewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesProductReviewsRepositoryFactory implements Factory<ProductReviewsRepository> {
  private final RepositoryModule module;
  private final Provider<RestApiService> restApiServiceProvider;

  public RepositoryModule_ProvidesProductReviewsRepositoryFactory(RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  @Override
  public ProductReviewsRepository get() {
    ProductReviewsRepository provided = module.providesProductReviewsRepository(restApiServiceProvider.get());
    // A null here means the module method broke its non-nullable contract; failing at lookup keeps
    // null out of every injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProductReviewsRepository> create(RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    return new RepositoryModule_ProvidesProductReviewsRepositoryFactory(module, restApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#providesProductReviewsRepository} */
  public static ProductReviewsRepository proxyProvidesProductReviewsRepository(RepositoryModule instance, RestApiService restApiService) {
    return instance.providesProductReviewsRepository(restApiService);
  }
}
