/*
 * Yields a RecommendationsRepository built on a RestApiService. get resolves the service through
 * its provider, passes it to providesRecommendationsRepository on the stored module and throws
 * NullPointerException when the module returns null. create builds a factory from a module and
 * provider, while the proxy reaches the module method directly with an existing service and
 * performs no null check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.RecommendationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRecommendationsRepositoryFactory implements Factory<RecommendationsRepository> {
  private final RepositoryModule module;
  private final Provider<RestApiService> restApiServiceProvider;

  public RepositoryModule_ProvidesRecommendationsRepositoryFactory(RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  @Override
  public RecommendationsRepository get() {
    // The service is resolved before the module is called, so a failure inside the service
    // provider surfaces from this line.
    RecommendationsRepository provided = module.providesRecommendationsRepository(restApiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RecommendationsRepository> create(RepositoryModule module, Provider<RestApiService> restApiServiceProvider) {
    return new RepositoryModule_ProvidesRecommendationsRepositoryFactory(module, restApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#providesRecommendationsRepository} */
  public static RecommendationsRepository proxyProvidesRecommendationsRepository(RepositoryModule instance, RestApiService restApiService) {
    return instance.providesRecommendationsRepository(restApiService);
  }
}
