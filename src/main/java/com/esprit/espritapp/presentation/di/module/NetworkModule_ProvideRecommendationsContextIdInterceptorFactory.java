/*
 * Supplies an AddRecIdInterceptor by handing the UserRepository from its provider to
 * NetworkModule.provideRecommendationsContextIdInterceptor. The constructor and create only store
 * the module and the provider. Each call to get looks up the repository again, calls the module
 * again and caches nothing.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.AddRecIdInterceptor;
import com.esprit.espritapp.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRecommendationsContextIdInterceptorFactory implements Factory<AddRecIdInterceptor> {
  private final NetworkModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public NetworkModule_ProvideRecommendationsContextIdInterceptorFactory(NetworkModule module, Provider<UserRepository> userRepositoryProvider) {  
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AddRecIdInterceptor get() {  
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get never hands null to its caller.
    return Preconditions.checkNotNull(
        module.provideRecommendationsContextIdInterceptor(userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddRecIdInterceptor> create(NetworkModule module, Provider<UserRepository> userRepositoryProvider) {  
    return new NetworkModule_ProvideRecommendationsContextIdInterceptorFactory(module, userRepositoryProvider);
  }

  /** Proxies {@link NetworkModule#provideRecommendationsContextIdInterceptor(UserRepository)}. */
  public static AddRecIdInterceptor proxyProvideRecommendationsContextIdInterceptor(NetworkModule instance, UserRepository userRepository) {  
    // Unlike get, this takes an already resolved repository and returns whatever the module gives
    // back, with no null check.
    return instance.provideRecommendationsContextIdInterceptor(userRepository);
  }
}
