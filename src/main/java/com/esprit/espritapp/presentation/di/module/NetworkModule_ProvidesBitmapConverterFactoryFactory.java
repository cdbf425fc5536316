/*
 * Wraps NetworkModule.providesBitmapConverterFactory, which takes no arguments, so get depends
 * only on the module passed at construction. Each get call invokes the module again, and a null
 * result raises a NullPointerException with a fixed message.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.BitmapConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesBitmapConverterFactoryFactory implements Factory<BitmapConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvidesBitmapConverterFactoryFactory(NetworkModule module) {  
    this.module = module;
  }

  @Override
  public BitmapConverterFactory get() {  
    return Preconditions.checkNotNull(
        module.providesBitmapConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BitmapConverterFactory> create(NetworkModule module) {  
    return new NetworkModule_ProvidesBitmapConverterFactoryFactory(module);
  }

  /** Proxies {@link NetworkModule#providesBitmapConverterFactory()}. */
  public static BitmapConverterFactory proxyProvidesBitmapConverterFactory(NetworkModule instance) {  
    // Calls the same module method directly and skips the null check done in get.
    return instance.providesBitmapConverterFactory();
  }
}
