/*
 * Supplies BasketRepository as a Dagger Factory. It holds the module and providers for the two
 * REST clients, resolves both on each get(), and hands them to
 * RepositoryModule.provideBasketRepository. create() and the constructor build identical
 * factories, and the static proxy calls the module method with clients the caller already
 * resolved.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiArvatoService;
import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.BasketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBasketRepositoryFactory
    implements Factory<BasketRepository> {
  private final RepositoryModule module;

  private final Provider<RestApiService> restApiServiceProvider;

  private final Provider<RestApiArvatoService> restApiArvatoServiceProvider;

  public RepositoryModule_ProvideBasketRepositoryFactory(
      RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider,
      Provider<RestApiArvatoService> restApiArvatoServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
    this.restApiArvatoServiceProvider = restApiArvatoServiceProvider;
  }

  /**
   * Arguments are evaluated left to right, so RestApiService is resolved before
   * RestApiArvatoService; neither is fetched until get() runs. A null repository makes
   * checkNotNull throw NullPointerException. No result is cached, so each call builds a new
   * repository.
   */
  @Override
  public BasketRepository get() {    return Preconditions.checkNotNull(
        module.provideBasketRepository(
            restApiServiceProvider.get(), restApiArvatoServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BasketRepository> create(
      RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider,
      Provider<RestApiArvatoService> restApiArvatoServiceProvider) {
    // Equivalent to the public constructor, with the same argument order.
    return new RepositoryModule_ProvideBasketRepositoryFactory(
        module, restApiServiceProvider, restApiArvatoServiceProvider);
  }

  /** Proxies {@link RepositoryModule#provideBasketRepository(RestApiService, RestApiArvatoService)}. */
  public static BasketRepository proxyProvideBasketRepository(
      RepositoryModule instance,
      RestApiService restApiService,
      RestApiArvatoService restApiArvatoService) {
    // Unlike get(), this path performs no null check on the returned repository.
    return instance.provideBasketRepository(restApiService, restApiArvatoService);
  }
}
