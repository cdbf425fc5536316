/*
 * Supplies a LocaleDataConverterFactory by passing an Android Context from contextProvider to
 * NetworkModule.providesLocaleDataConverterFactory. The context is looked up on every get call,
 * not at construction. A null from the module raises a NullPointerException with a fixed message.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.data.network.LocaleDataConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesLocaleDataConverterFactoryFactory implements Factory<LocaleDataConverterFactory> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesLocaleDataConverterFactoryFactory(NetworkModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleDataConverterFactory get() {  
    // If contextProvider throws, the module method is never called.
    return Preconditions.checkNotNull(
        module.providesLocaleDataConverterFactory(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocaleDataConverterFactory> create(NetworkModule module, Provider<Context> contextProvider) {  
    return new NetworkModule_ProvidesLocaleDataConverterFactoryFactory(module, contextProvider);
  }

  /** Proxies {@link NetworkModule#providesLocaleDataConverterFactory(Context)}. */
  public static LocaleDataConverterFactory proxyProvidesLocaleDataConverterFactory(NetworkModule instance, Context context) {  
    // Hands the caller's Context to the module unchanged and returns the result without a null
    // check.
    return instance.providesLocaleDataConverterFactory(context);
  }
}
