/*
 * Builds AccengageTaggingUtility for the graph. get() resolves a Context and then a UserStorage
 * from their providers, passes both to ApplicationModule.provideAccengageTaggingUtility, and
 * null-checks the result. The factory keeps no instance of its own, so each get() runs the module
 * method again.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.accengage.AccengageTaggingUtility;
import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAccengageTaggingUtilityFactory implements Factory<AccengageTaggingUtility> {
  private final ApplicationModule module;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<UserStorage> userStorageProvider;

  public ApplicationModule_ProvideAccengageTaggingUtilityFactory(ApplicationModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<UserStorage> userStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override 
  public AccengageTaggingUtility get() {
    // Both dependencies are fetched when get() is called, not at construction.
    AccengageTaggingUtility provided = module.provideAccengageTaggingUtility(contextProvider.get(), userStorageProvider.get());
    // A null from the module becomes a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build this factory; it only stores the module and the two providers.
   */
  public static Factory<AccengageTaggingUtility> create(ApplicationModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<UserStorage> userStorageProvider) {
    return new ApplicationModule_ProvideAccengageTaggingUtilityFactory(module, contextProvider, userStorageProvider);
  }

  /** Proxies {@link ApplicationModule#provideAccengageTaggingUtility(Context, UserStorage)}. */
  public static AccengageTaggingUtility proxyProvideAccengageTaggingUtility(ApplicationModule instance, Context context, UserStorage userStorage) {
    // Calls the module directly with arguments that are already resolved, skipping the providers
    // and the null check.
    return instance.provideAccengageTaggingUtility(context, userStorage);
  }
}
