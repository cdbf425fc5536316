/*
 * Wraps the argument-free NetworkModule.providesXmlConverterFactory and rejects a null result with
 * a NullPointerException. Nothing is cached, so each get call asks the module again.
 */
package com.esprit.espritapp.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class NetworkModule_ProvidesXmlConverterFactoryFactory implements Factory<SimpleXmlConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvidesXmlConverterFactoryFactory(NetworkModule module) {  
    this.module = module;
  }

  @Override
  public SimpleXmlConverterFactory get() {  
    return Preconditions.checkNotNull(
        module.providesXmlConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleXmlConverterFactory> create(NetworkModule module) {  
    return new NetworkModule_ProvidesXmlConverterFactoryFactory(module);
  }

  /** Proxies {@link NetworkModule#providesXmlConverterFactory()}. */
  public static SimpleXmlConverterFactory proxyProvidesXmlConverterFactory(NetworkModule instance) {  
    // Returns the module's SimpleXmlConverterFactory as is, without the null check applied in get.
    return instance.providesXmlConverterFactory();
  }
}
