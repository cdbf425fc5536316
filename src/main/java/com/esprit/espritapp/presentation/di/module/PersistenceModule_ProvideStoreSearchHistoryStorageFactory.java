/*
 * Supplies a StoreSearchHistoryStorage by calling
 * PersistenceModule.provideStoreSearchHistoryStorage each time get() runs; no instance is kept
 * here.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.StoreSearchHistoryStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideStoreSearchHistoryStorageFactory
    implements Factory<StoreSearchHistoryStorage> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideStoreSearchHistoryStorageFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public StoreSearchHistoryStorage get() {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideStoreSearchHistoryStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreSearchHistoryStorage> create(PersistenceModule module) {
    return new PersistenceModule_ProvideStoreSearchHistoryStorageFactory(module);
  }

  /** Proxies {@link PersistenceModule#provideStoreSearchHistoryStorage()}. */
  public static StoreSearchHistoryStorage proxyProvideStoreSearchHistoryStorage(
      PersistenceModule instance) {
    // Calls the module method directly, without the null check that get() applies.
    return instance.provideStoreSearchHistoryStorage();
  }
}
