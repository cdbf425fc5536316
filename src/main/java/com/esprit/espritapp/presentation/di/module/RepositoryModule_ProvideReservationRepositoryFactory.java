/*
 * Turns a RestApiService provider into a ReservationRepository through
 * RepositoryModule.provideReservationRepository, resolving the service only when get() is invoked.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.ReservationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideReservationRepositoryFactory implements Factory<ReservationRepository> {
  private final RepositoryModule module;

  private final Provider<RestApiService> restApiServiceProvider;

  public RepositoryModule_ProvideReservationRepositoryFactory(RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  @Override
  public ReservationRepository get() {
    // The service is pulled from its provider right before the module call. If the module returns
    // null, checkNotNull stops with a NullPointerException whose message names the broken
    // non-@Nullable contract.
    return Preconditions.checkNotNull(
        module.provideReservationRepository(restApiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReservationRepository> create(RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider) {
    return new RepositoryModule_ProvideReservationRepositoryFactory(module, restApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#provideReservationRepository(RestApiService)}. */
  public static ReservationRepository proxyProvideReservationRepository(RepositoryModule instance,
      RestApiService restApiService) {
    // Lets callers who already hold a RestApiService build the repository directly, bypassing both
    // the provider and the null check in get().
    return instance.provideReservationRepository(restApiService);
  }
}
