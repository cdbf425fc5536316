/*
 * Builds an AnnotatedConverterFactory from a GsonConverterFactory and a BitmapConverterFactory
 * through NetworkModule.providesAnnotatedConverterFactory. Each get call resolves the Gson
 * provider first, then the bitmap provider, and then calls the module. A null result is turned
 * into a NullPointerException with a fixed message. The AAS variant in this package produces the
 * same type from Gson, XML and locale-data converters instead.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.AnnotatedConverterFactory;
import com.esprit.espritapp.data.network.BitmapConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvidesAnnotatedConverterFactoryFactory implements Factory<AnnotatedConverterFactory> {
  private final NetworkModule module;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * The bitmap converter is not created when this factory is constructed. The provider is only
   * asked for it inside get.
   */
  private final Provider<BitmapConverterFactory> bitmapConverterFactoryProvider;

  public NetworkModule_ProvidesAnnotatedConverterFactoryFactory(NetworkModule module, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<BitmapConverterFactory> bitmapConverterFactoryProvider) {  
    this.module = module;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.bitmapConverterFactoryProvider = bitmapConverterFactoryProvider;
  }

  @Override
  public AnnotatedConverterFactory get() {  
    // Each call runs the module method again, and this class keeps no earlier result.
    return Preconditions.checkNotNull(
        module.providesAnnotatedConverterFactory(gsonConverterFactoryProvider.get(), bitmapConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnnotatedConverterFactory> create(NetworkModule module, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<BitmapConverterFactory> bitmapConverterFactoryProvider) {  
    return new NetworkModule_ProvidesAnnotatedConverterFactoryFactory(module, gsonConverterFactoryProvider, bitmapConverterFactoryProvider);
  }

  /** Proxies {@link NetworkModule#providesAnnotatedConverterFactory(GsonConverterFactory, BitmapConverterFactory)}. */
  public static AnnotatedConverterFactory proxyProvidesAnnotatedConverterFactory(NetworkModule instance, GsonConverterFactory gsonConverterFactory, BitmapConverterFactory bitmapConverterFactory) {  
    // Forwards the caller's two converter factories in the same order and returns the module's
    // result unchecked.
    return instance.providesAnnotatedConverterFactory(gsonConverterFactory, bitmapConverterFactory);
  }
}
