/*
 * Supplies a RestApiService by resolving a Retrofit, a UserRepository, an OAuthRepository and an
 * EspritErrorChecker and passing them to NetworkModule.provideRestApi. The constructor and create
 * take the same five arguments in the same order and only store them. Each get call queries the
 * four providers once, in declaration order, and then calls the module. A null from the module
 * surfaces as a NullPointerException rather than as a returned value.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.EspritErrorChecker;
import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRestApiFactory implements Factory<RestApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  /**
   * Like the other providers, this one is not asked for a value when the factory is created.
   * Whatever the error checker needs is built only when get runs.
   */
  private final Provider<EspritErrorChecker> espritErrorCheckerProvider;

  public NetworkModule_ProvideRestApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider, Provider<UserRepository> userRepositoryProvider, Provider<OAuthRepository> oAuthRepositoryProvider, Provider<EspritErrorChecker> espritErrorCheckerProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.espritErrorCheckerProvider = espritErrorCheckerProvider;
  }

  @Override
  public RestApiService get() {  
    // Arguments are evaluated left to right, so if an earlier provider throws, the later providers
    // are never resolved and provideRestApi is never called.
    return Preconditions.checkNotNull(
        module.provideRestApi(retrofitProvider.get(), userRepositoryProvider.get(), oAuthRepositoryProvider.get(), espritErrorCheckerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestApiService> create(NetworkModule module, Provider<Retrofit> retrofitProvider, Provider<UserRepository> userRepositoryProvider, Provider<OAuthRepository> oAuthRepositoryProvider, Provider<EspritErrorChecker> espritErrorCheckerProvider) {  
    return new NetworkModule_ProvideRestApiFactory(module, retrofitProvider, userRepositoryProvider, oAuthRepositoryProvider, espritErrorCheckerProvider);
  }

  /** Proxies {@link NetworkModule#provideRestApi(Retrofit, UserRepository, OAuthRepository, EspritErrorChecker)}. */
  public static RestApiService proxyProvideRestApi(NetworkModule instance, Retrofit retrofit, UserRepository repository, OAuthRepository oAuthRepository, EspritErrorChecker espritErrorChecker) {  
    // Passes the caller's four objects straight through in the same order, with no null check on
    // the result.
    return instance.provideRestApi(retrofit, repository, oAuthRepository, espritErrorChecker);
  }
}
