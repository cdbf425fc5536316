/*
 * Produces GCMRegistrationService for the graph. It resolves a Context from its provider, passes
 * it to ApplicationModule.provideGCMRegistrationService, and null-checks the result.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.domain.service.GCMRegistrationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGCMRegistrationServiceFactory implements Factory<GCMRegistrationService> {
  private final ApplicationModule module;
  private final javax.inject.Provider<Context> contextProvider;

  public ApplicationModule_ProvideGCMRegistrationServiceFactory(ApplicationModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public GCMRegistrationService get() {
    // The Context is fetched when get() runs; each call creates a new GCMRegistrationServiceImpl
    // through the module.
    GCMRegistrationService provided = module.provideGCMRegistrationService(contextProvider.get());
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GCMRegistrationService> create(ApplicationModule module, javax.inject.Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideGCMRegistrationServiceFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideGCMRegistrationService(Context)}. */
  public static GCMRegistrationService proxyProvideGCMRegistrationService(ApplicationModule instance, Context context) {
    // Direct call to the module with a Context that is already resolved, skipping the provider and
    // the null check.
    return instance.provideGCMRegistrationService(context);
  }
}
