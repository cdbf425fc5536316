/*
 * Creates a SearchHistoryRepository around a SearchHistoryStorage. get takes the storage from its
 * provider, hands it to the module's providesSearchHistoryRepository and throws
 * NullPointerException if that yields null. create builds the factory from a module and provider,
 * and proxyProvidesSearchHistoryRepository calls the module method with a storage passed in,
 * without the null check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.SearchHistoryStorage;
import com.esprit.espritapp.domain.repository.SearchHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSearchHistoryRepositoryFactory implements Factory<SearchHistoryRepository> {
  private final RepositoryModule module;
  private final Provider<SearchHistoryStorage> searchHistoryStorageProvider;

  public RepositoryModule_ProvidesSearchHistoryRepositoryFactory(RepositoryModule module, Provider<SearchHistoryStorage> searchHistoryStorageProvider) {
    this.module = module;
    this.searchHistoryStorageProvider = searchHistoryStorageProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // Each get call asks the storage provider again and reruns the module method; any sharing of
    // the storage or the repository comes from scoping outside this class.
    SearchHistoryRepository provided = module.providesSearchHistoryRepository(searchHistoryStorageProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchHistoryRepository> create(RepositoryModule module, Provider<SearchHistoryStorage> searchHistoryStorageProvider) {
    return new RepositoryModule_ProvidesSearchHistoryRepositoryFactory(module, searchHistoryStorageProvider);
  }

  /** Proxies {@link RepositoryModule#providesSearchHistoryRepository} */
  public static SearchHistoryRepository proxyProvidesSearchHistoryRepository(RepositoryModule instance, SearchHistoryStorage searchHistoryStorage) {
    return instance.providesSearchHistoryRepository(searchHistoryStorage);
  }
}
