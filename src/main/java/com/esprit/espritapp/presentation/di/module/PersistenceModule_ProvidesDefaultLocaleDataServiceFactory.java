/*
 * Supplies a DefaultLocaleDataService by taking a Context from its provider and passing it to
 * PersistenceModule. Each get() call asks the provider for a Context again, because the factory
 * keeps no result of its own.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.data.persistence.DefaultLocaleDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvidesDefaultLocaleDataServiceFactory
    implements Factory<DefaultLocaleDataService> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvidesDefaultLocaleDataServiceFactory(
      PersistenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultLocaleDataService get() {
    // The Context is fetched before the module method runs; a null result from the module then
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesDefaultLocaleDataService(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultLocaleDataService> create(
      PersistenceModule module, Provider<Context> contextProvider) {
    return new PersistenceModule_ProvidesDefaultLocaleDataServiceFactory(module, contextProvider);
  }

  /** Proxies {@link PersistenceModule#providesDefaultLocaleDataService(Context)}. */
  public static DefaultLocaleDataService proxyProvidesDefaultLocaleDataService(
      PersistenceModule instance, Context context) {
    // Takes the Context as an argument instead of a provider and skips the null check that get()
    // applies.
    return instance.providesDefaultLocaleDataService(context);
  }
}
