/*
 * Supplies MyOrdersRepository as a Dagger Factory. Each get() resolves RestApiArvatoService from
 * its provider, passes it to RepositoryModule.provideMyOrdersRepository and rejects a null result.
 * The static proxy calls the module with a client the caller already holds.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiArvatoService;
import com.esprit.espritapp.domain.repository.MyOrdersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMyOrdersRepositoryFactory
    implements Factory<MyOrdersRepository> {
  private final RepositoryModule module;

  private final Provider<RestApiArvatoService> restApiArvatoServiceProvider;

  public RepositoryModule_ProvideMyOrdersRepositoryFactory(
      RepositoryModule module, Provider<RestApiArvatoService> restApiArvatoServiceProvider) {
    this.module = module;
    this.restApiArvatoServiceProvider = restApiArvatoServiceProvider;
  }

  /**
   * The client is fetched only at call time, and a new repository is built each time. A null from
   * the module throws NullPointerException with the message shown.
   */
  @Override
  public MyOrdersRepository get() {    return Preconditions.checkNotNull(
        module.provideMyOrdersRepository(restApiArvatoServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyOrdersRepository> create(
      RepositoryModule module, Provider<RestApiArvatoService> restApiArvatoServiceProvider) {
    return new RepositoryModule_ProvideMyOrdersRepositoryFactory(
        module, restApiArvatoServiceProvider);
  }

  /** Proxies {@link RepositoryModule#provideMyOrdersRepository(RestApiArvatoService)}. */
  public static MyOrdersRepository proxyProvideMyOrdersRepository(
      RepositoryModule instance, RestApiArvatoService restApiArvatoService) {
    // No null check on this path.
    return instance.provideMyOrdersRepository(restApiArvatoService);
  }
}
