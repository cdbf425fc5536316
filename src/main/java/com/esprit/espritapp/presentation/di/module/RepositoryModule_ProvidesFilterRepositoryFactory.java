/*
 * Provides a FilterRepository by handing the FilterStorage from its provider to
 * RepositoryModule.providesFilterRepository whenever get() is called.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.FilterStorage;
import com.esprit.espritapp.domain.repository.FilterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesFilterRepositoryFactory implements Factory<FilterRepository> {
  private final RepositoryModule module;

  private final Provider<FilterStorage> filterStorageProvider;

  public RepositoryModule_ProvidesFilterRepositoryFactory(RepositoryModule module,
      Provider<FilterStorage> filterStorageProvider) {
    this.module = module;
    this.filterStorageProvider = filterStorageProvider;
  }

  @Override
  public FilterRepository get() {
    // The storage is resolved before the module call. The repository is not cached, and a null one
    // triggers a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesFilterRepository(filterStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterRepository> create(RepositoryModule module,
      Provider<FilterStorage> filterStorageProvider) {
    // Produces the same factory the constructor would, with the module and storage provider stored
    // unresolved.
    return new RepositoryModule_ProvidesFilterRepositoryFactory(module, filterStorageProvider);
  }

  /** Proxies {@link RepositoryModule#providesFilterRepository(FilterStorage)}. */
  public static FilterRepository proxyProvidesFilterRepository(RepositoryModule instance,
      FilterStorage filterStorage) {
    // Bypasses providers and the null check by calling the module with the given storage.
    return instance.providesFilterRepository(filterStorage);
  }
}
