/*
 * Hands ViewModelMapper to Dagger via MapperModule.provideViewModelMapper. Each get() reads the
 * Context from its provider and throws NullPointerException if the module returns null. Nothing is
 * cached here, so repeated get() calls build new mappers; sharing one instance under @Singleton is
 * not done by this class.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapperModule_ProvideViewModelMapperFactory implements Factory<ViewModelMapper> {
  private final MapperModule module;

  private final Provider<Context> contextProvider;

  public MapperModule_ProvideViewModelMapperFactory(MapperModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ViewModelMapper get() {  
    return Preconditions.checkNotNull(
        module.provideViewModelMapper(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewModelMapper> create(MapperModule module, Provider<Context> contextProvider) {  
    return new MapperModule_ProvideViewModelMapperFactory(module, contextProvider);
  }

  /** Proxies {@link MapperModule#provideViewModelMapper(Context)} */
  public static ViewModelMapper proxyProvideViewModelMapper(MapperModule instance, Context c) {  
    // Calls the module with a Context the caller already holds, skipping both the provider and the
    // null check.
    return instance.provideViewModelMapper(c);
  }
}
