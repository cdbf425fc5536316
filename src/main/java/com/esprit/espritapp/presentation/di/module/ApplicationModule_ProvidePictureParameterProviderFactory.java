/*
 * Produces PictureParameterProvider for the graph. It resolves a Context, passes it to
 * ApplicationModule.providePictureParameterProvider, and null-checks the result.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePictureParameterProviderFactory implements Factory<PictureParameterProvider> {
  private final ApplicationModule module;
  private final javax.inject.Provider<Context> contextProvider;

  public ApplicationModule_ProvidePictureParameterProviderFactory(ApplicationModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public PictureParameterProvider get() {
    // Because the module is called again on each get(), the url_density resource is read from the
    // Context on every call.
    PictureParameterProvider provided = module.providePictureParameterProvider(contextProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PictureParameterProvider> create(ApplicationModule module, javax.inject.Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePictureParameterProviderFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#providePictureParameterProvider(Context)}. */
  public static PictureParameterProvider proxyProvidePictureParameterProvider(ApplicationModule instance, Context context) {
    // Direct call to the module with a Context that is already resolved, skipping the provider and
    // the null check.
    return instance.providePictureParameterProvider(context);
  }
}
