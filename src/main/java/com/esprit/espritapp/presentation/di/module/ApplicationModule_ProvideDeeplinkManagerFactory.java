/*
 * Produces DeeplinkManager for the graph. It resolves a Context, calls
 * ApplicationModule.provideDeeplinkManager, which reads and parses the deeplink asset, and rejects
 * a null result.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.presentation.navigation.DeeplinkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeeplinkManagerFactory implements Factory<DeeplinkManager> {
  private final ApplicationModule module;
  private final javax.inject.Provider<Context> contextProvider;

  public ApplicationModule_ProvideDeeplinkManagerFactory(ApplicationModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public DeeplinkManager get() {
    // No instance is kept here, so every get() reads and parses the deeplink asset again through
    // the module.
    DeeplinkManager provided = module.provideDeeplinkManager(contextProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeeplinkManager> create(ApplicationModule module, javax.inject.Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDeeplinkManagerFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideDeeplinkManager(Context)}. */
  public static DeeplinkManager proxyProvideDeeplinkManager(ApplicationModule instance, Context context) {
    // Calls the module directly with a Context the caller supplies; no null check is applied.
    return instance.provideDeeplinkManager(context);
  }
}
