/*
 * Lazily produces a SearchRepository: get() obtains a RestApiService from the stored provider and
 * passes it to RepositoryModule.provideSearchRepository.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final RepositoryModule module;

  private final Provider<RestApiService> restApiServiceProvider;

  public RepositoryModule_ProvideSearchRepositoryFactory(RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  @Override
  public SearchRepository get() {
    // No result is cached here, so two get() calls mean two module calls. A null return is turned
    // into a NullPointerException rather than passed on.
    return Preconditions.checkNotNull(
        module.provideSearchRepository(restApiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchRepository> create(RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider) {
    // Returns the same object the constructor would build, typed as Factory<SearchRepository>.
    return new RepositoryModule_ProvideSearchRepositoryFactory(module, restApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#provideSearchRepository(RestApiService)}. */
  public static SearchRepository proxyProvideSearchRepository(RepositoryModule instance,
      RestApiService restApiService) {
    return instance.provideSearchRepository(restApiService);
  }
}
