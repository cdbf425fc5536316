/*
 * Yields a StoreSearchHistoryRepository built by RepositoryModule from a
 * StoreSearchHistoryStorage, which is read from its provider only inside get().
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.StoreSearchHistoryStorage;
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideStoreSearchHistoryRepositoryFactory implements Factory<StoreSearchHistoryRepository> {
  private final RepositoryModule module;

  private final Provider<StoreSearchHistoryStorage> storeSearchHistoryStorageProvider;

  public RepositoryModule_ProvideStoreSearchHistoryRepositoryFactory(RepositoryModule module,
      Provider<StoreSearchHistoryStorage> storeSearchHistoryStorageProvider) {
    this.module = module;
    this.storeSearchHistoryStorageProvider = storeSearchHistoryStorageProvider;
  }

  @Override
  public StoreSearchHistoryRepository get() {
    // The storage is fetched and handed to the module on every call. Should the module return
    // null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStoreSearchHistoryRepository(storeSearchHistoryStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreSearchHistoryRepository> create(RepositoryModule module,
      Provider<StoreSearchHistoryStorage> storeSearchHistoryStorageProvider) {
    return new RepositoryModule_ProvideStoreSearchHistoryRepositoryFactory(module, storeSearchHistoryStorageProvider);
  }

  /**
   * Calls the module method directly with a storage the caller already has. No provider is
   * involved, and the result is returned without the null check that get() applies.
   */
  public static StoreSearchHistoryRepository proxyProvideStoreSearchHistoryRepository(
      RepositoryModule instance, StoreSearchHistoryStorage storeSearchHistoryStorage) {
    return instance.provideStoreSearchHistoryRepository(storeSearchHistoryStorage);
  }
}
