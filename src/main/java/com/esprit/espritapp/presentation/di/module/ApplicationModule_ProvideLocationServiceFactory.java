/*
 * Produces LocationService for the graph. It resolves a Context, passes it to
 * ApplicationModule.provideLocationService, and rejects a null result.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.data.service.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  private final ApplicationModule module;
  private final javax.inject.Provider<Context> contextProvider;

  public ApplicationModule_ProvideLocationServiceFactory(ApplicationModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public LocationService get() {
    // The Context is fetched on each call, and the module creates a new LocationServiceImpl every
    // time.
    LocationService provided = module.provideLocationService(contextProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationService> create(ApplicationModule module, javax.inject.Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLocationServiceFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideLocationService(Context)}. */
  public static LocationService proxyProvideLocationService(ApplicationModule instance, Context context) {
    // Direct call to the module with a Context the caller supplies; the result is not
    // null-checked.
    return instance.provideLocationService(context);
  }
}
