/*
 * Supplies a LocalConfigStorage by taking SharedPreferences from its provider and handing them to
 * PersistenceModule. Which preference file arrives depends on the provider passed in; the module
 * expects the one marked LocalConfigPreferences.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.SharedPreferences;

import com.esprit.espritapp.data.persistence.LocalConfigStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvidesLocalConfigStorageFactory
    implements Factory<LocalConfigStorage> {
  private final PersistenceModule module;

  /**
   * Held as a Provider so the preferences are looked up only when get() runs, not when the factory
   * is built.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PersistenceModule_ProvidesLocalConfigStorageFactory(
      PersistenceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalConfigStorage get() {
    // The preferences are fetched first, then the module builds the storage; a null result becomes
    // a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesLocalConfigStorage(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalConfigStorage> create(
      PersistenceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PersistenceModule_ProvidesLocalConfigStorageFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link PersistenceModule#providesLocalConfigStorage(SharedPreferences)}. */
  public static LocalConfigStorage proxyProvidesLocalConfigStorage(
      PersistenceModule instance, SharedPreferences preferences) {
    // Takes the preferences directly and skips the null check applied in get().
    return instance.providesLocalConfigStorage(preferences);
  }
}
