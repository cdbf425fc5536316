/*
 * Builds the returned service by passing two Retrofit instances and a UserRepository to
 * NetworkModule.provideRestApiArvatoService. The constructor and create only store the providers,
 * so nothing is built until get runs. On each get call Java evaluates the arguments left to right,
 * so the providers are asked in the order oauth, checkout, user repository. If one of them throws,
 * the later ones and the module are never reached.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiArvatoService;
import com.esprit.espritapp.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRestApiArvatoServiceFactory implements Factory<RestApiArvatoService> {
  private final NetworkModule module;

  /**
   * This field and checkoutProvider have the same type, Provider<Retrofit>, so only their position
   * in the constructor or in create tells them apart. Passing them in swapped order still compiles
   * and gives each Retrofit to the other module parameter.
   */
  private final Provider<Retrofit> oauthProvider;

  private final Provider<Retrofit> checkoutProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public NetworkModule_ProvideRestApiArvatoServiceFactory(NetworkModule module, Provider<Retrofit> oauthProvider, Provider<Retrofit> checkoutProvider, Provider<UserRepository> userRepositoryProvider) {  
    this.module = module;
    this.oauthProvider = oauthProvider;
    this.checkoutProvider = checkoutProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RestApiArvatoService get() {  
    // A null result from the module becomes a NullPointerException carrying the fixed message and
    // is never returned.
    return Preconditions.checkNotNull(
        module.provideRestApiArvatoService(oauthProvider.get(), checkoutProvider.get(), userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestApiArvatoService> create(NetworkModule module, Provider<Retrofit> oauthProvider, Provider<Retrofit> checkoutProvider, Provider<UserRepository> userRepositoryProvider) {  
    return new NetworkModule_ProvideRestApiArvatoServiceFactory(module, oauthProvider, checkoutProvider, userRepositoryProvider);
  }

  /** Proxies {@link NetworkModule#provideRestApiArvatoService(Retrofit, Retrofit, UserRepository)}. */
  public static RestApiArvatoService proxyProvideRestApiArvatoService(NetworkModule instance, Retrofit oauthRetrofit, Retrofit checkoutRetrofit, UserRepository userRepository) {  
    // The caller supplies both Retrofit instances directly, in the same oauth-then-checkout order,
    // and the result is returned without a null check.
    return instance.provideRestApiArvatoService(oauthRetrofit, checkoutRetrofit, userRepository);
  }
}
