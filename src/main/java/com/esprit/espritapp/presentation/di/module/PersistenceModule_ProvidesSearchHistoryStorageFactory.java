/*
 * Supplies a SearchHistoryStorage by taking SharedPreferences and a Gson from their providers and
 * passing both to PersistenceModule. Both providers are asked again on every get() call, since the
 * factory keeps no result. The module expects the preferences marked SearchHistoryPreferences, but
 * which ones arrive depends on the provider given here.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.SharedPreferences;

import com.esprit.espritapp.data.persistence.SearchHistoryStorage;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvidesSearchHistoryStorageFactory
    implements Factory<SearchHistoryStorage> {
  private final PersistenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public PersistenceModule_ProvidesSearchHistoryStorageFactory(
      PersistenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchHistoryStorage get() {
    // Java evaluates the arguments left to right, so the preferences are fetched before the Gson;
    // if either provider throws, the module method is not called. A null result from the module
    // becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesSearchHistoryStorage(sharedPreferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchHistoryStorage> create(
      PersistenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new PersistenceModule_ProvidesSearchHistoryStorageFactory(
        module, sharedPreferencesProvider, gsonProvider);
  }

  /** Proxies {@link PersistenceModule#providesSearchHistoryStorage(SharedPreferences, Gson)}. */
  public static SearchHistoryStorage proxyProvidesSearchHistoryStorage(
      PersistenceModule instance, SharedPreferences preferences, Gson gson) {
    // Takes both dependencies directly and returns the module's result without the null check used
    // in get().
    return instance.providesSearchHistoryStorage(preferences, gson);
  }
}
