/*
 * Wraps the argument-free NetworkModule.providesRxJava2CallAdapterFactory, so the stored module is
 * its only input. Each get call invokes the module again and turns a null result into a
 * NullPointerException with a fixed message.
 */
package com.esprit.espritapp.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory(NetworkModule module) {  
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {  
    return Preconditions.checkNotNull(
        module.providesRxJava2CallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxJava2CallAdapterFactory> create(NetworkModule module) {  
    return new NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory(module);
  }

  /** Proxies {@link NetworkModule#providesRxJava2CallAdapterFactory()}. */
  public static RxJava2CallAdapterFactory proxyProvidesRxJava2CallAdapterFactory(NetworkModule instance) {  
    // Calls the module directly and skips the null check that get performs.
    return instance.providesRxJava2CallAdapterFactory();
  }
}
