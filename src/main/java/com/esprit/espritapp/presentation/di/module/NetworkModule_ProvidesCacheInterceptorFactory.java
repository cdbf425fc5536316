/*
 * Wraps the argument-free NetworkModule.providesCacheInterceptor, so the stored module is the only
 * input. Every get call asks the module again and turns a null result into a NullPointerException.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.CacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesCacheInterceptorFactory implements Factory<CacheInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvidesCacheInterceptorFactory(NetworkModule module) {  
    this.module = module;
  }

  @Override
  public CacheInterceptor get() {  
    return Preconditions.checkNotNull(
        module.providesCacheInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheInterceptor> create(NetworkModule module) {  
    return new NetworkModule_ProvidesCacheInterceptorFactory(module);
  }

  /** Proxies {@link NetworkModule#providesCacheInterceptor()}. */
  public static CacheInterceptor proxyProvidesCacheInterceptor(NetworkModule instance) {  
    // Returns the module's interceptor as is, without the null check that get applies.
    return instance.providesCacheInterceptor();
  }
}
