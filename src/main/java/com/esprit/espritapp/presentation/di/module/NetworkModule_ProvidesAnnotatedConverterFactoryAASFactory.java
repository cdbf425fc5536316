/*
 * Combines a GsonConverterFactory, a SimpleXmlConverterFactory and a LocaleDataConverterFactory
 * into one AnnotatedConverterFactory through NetworkModule.providesAnnotatedConverterFactoryAAS.
 * NetworkModule_ProvidesAnnotatedConverterFactoryFactory in this package returns the same type
 * from Gson and bitmap converters instead. The two classes are separate sources of
 * AnnotatedConverterFactory, and which inputs a consumer gets depends on which class is wired in.
 * Providers are stored at construction and resolved only inside get, once per call.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.AnnotatedConverterFactory;
import com.esprit.espritapp.data.network.LocaleDataConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class NetworkModule_ProvidesAnnotatedConverterFactoryAASFactory implements Factory<AnnotatedConverterFactory> {
  private final NetworkModule module;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * The XML converter's provider is only asked inside get, so building this factory does not
   * create any converter.
   */
  private final Provider<SimpleXmlConverterFactory> simpleXmlConverterFactoryProvider;

  private final Provider<LocaleDataConverterFactory> localeDataConverterFactoryProvider;

  public NetworkModule_ProvidesAnnotatedConverterFactoryAASFactory(NetworkModule module, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<SimpleXmlConverterFactory> simpleXmlConverterFactoryProvider, Provider<LocaleDataConverterFactory> localeDataConverterFactoryProvider) {  
    this.module = module;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.simpleXmlConverterFactoryProvider = simpleXmlConverterFactoryProvider;
    this.localeDataConverterFactoryProvider = localeDataConverterFactoryProvider;
  }

  @Override
  public AnnotatedConverterFactory get() {  
    // The order is Gson, then SimpleXml, then locale data. A throw from any provider stops the
    // rest, and a null from the module becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.providesAnnotatedConverterFactoryAAS(gsonConverterFactoryProvider.get(), simpleXmlConverterFactoryProvider.get(), localeDataConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnnotatedConverterFactory> create(NetworkModule module, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<SimpleXmlConverterFactory> simpleXmlConverterFactoryProvider, Provider<LocaleDataConverterFactory> localeDataConverterFactoryProvider) {  
    return new NetworkModule_ProvidesAnnotatedConverterFactoryAASFactory(module, gsonConverterFactoryProvider, simpleXmlConverterFactoryProvider, localeDataConverterFactoryProvider);
  }

  /** Proxies {@link NetworkModule#providesAnnotatedConverterFactoryAAS(GsonConverterFactory, SimpleXmlConverterFactory, LocaleDataConverterFactory)}. */
  public static AnnotatedConverterFactory proxyProvidesAnnotatedConverterFactoryAAS(NetworkModule instance, GsonConverterFactory gsonConverterFactory, SimpleXmlConverterFactory simpleXmlConverterFactory, LocaleDataConverterFactory localeDataConverterFactory) {  
    // Takes converter factories that are already built and forwards them unchanged, without the
    // null check that get applies.
    return instance.providesAnnotatedConverterFactoryAAS(gsonConverterFactory, simpleXmlConverterFactory, localeDataConverterFactory);
  }
}
