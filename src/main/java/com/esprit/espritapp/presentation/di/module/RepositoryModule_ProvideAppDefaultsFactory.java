/*
 * Supplies AppDefaults as a Dagger Factory. Each get() resolves a Context from its provider,
 * passes it to RepositoryModule.provideAppDefaults and rejects a null result. The static proxy
 * calls the same module method with a Context the caller already holds.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.models.AppDefaults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAppDefaultsFactory implements Factory<AppDefaults> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideAppDefaultsFactory(
      RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched only when get() runs, not at construction. A null from the module makes
   * checkNotNull throw NullPointerException with the given message. Nothing is cached here, so
   * each call builds a new AppDefaults unless a scoped wrapper sits around this factory.
   */
  @Override
  public AppDefaults get() {    return Preconditions.checkNotNull(
        module.provideAppDefaults(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDefaults> create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideAppDefaultsFactory(module, contextProvider);
  }

  /** Proxies {@link RepositoryModule#provideAppDefaults(Context)}. */
  public static AppDefaults proxyProvideAppDefaults(
      RepositoryModule instance, Context context) {
    // Calls the module directly, without the provider and without the null check.
    return instance.provideAppDefaults(context);
  }
}
