/*
 * Supplies EspritExceptionMessageMapper to Dagger by calling
 * MapperModule.provideEspritExceptionMessageMapper with the Context from its provider. This class
 * keeps no instance, so each get() builds a new mapper. The single-instance behaviour of
 * @Singleton is not applied inside this class.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.presentation.model.mapper.EspritExceptionMessageMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapperModule_ProvideEspritExceptionMessageMapperFactory implements Factory<EspritExceptionMessageMapper> {
  private final MapperModule module;

  private final Provider<Context> contextProvider;

  public MapperModule_ProvideEspritExceptionMessageMapperFactory(MapperModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public EspritExceptionMessageMapper get() {  
    // A null mapper from the module raises NullPointerException here with the message below.
    return Preconditions.checkNotNull(
        module.provideEspritExceptionMessageMapper(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EspritExceptionMessageMapper> create(MapperModule module, Provider<Context> contextProvider) {  
    return new MapperModule_ProvideEspritExceptionMessageMapperFactory(module, contextProvider);
  }

  /** Proxies {@link MapperModule#provideEspritExceptionMessageMapper(Context)} */
  public static EspritExceptionMessageMapper proxyProvideEspritExceptionMessageMapper(MapperModule instance, Context c) {  
    // Bypasses the provider and the null check, using the caller's Context as is.
    return instance.provideEspritExceptionMessageMapper(c);
  }
}
