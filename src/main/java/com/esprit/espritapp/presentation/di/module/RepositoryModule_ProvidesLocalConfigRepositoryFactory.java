/*
 * Produces a LocalConfigRepository from a LocalConfigStorage via
 * RepositoryModule.providesLocalConfigRepository, resolving the storage provider only when get()
 * runs.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.LocalConfigStorage;
import com.esprit.espritapp.domain.repository.LocalConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesLocalConfigRepositoryFactory implements Factory<LocalConfigRepository> {
  private final RepositoryModule module;

  /**
   * Source of the persistence-layer storage; it is read once per get() call and never in the
   * constructor.
   */
  private final Provider<LocalConfigStorage> localConfigStorageProvider;

  public RepositoryModule_ProvidesLocalConfigRepositoryFactory(RepositoryModule module,
      Provider<LocalConfigStorage> localConfigStorageProvider) {
    this.module = module;
    this.localConfigStorageProvider = localConfigStorageProvider;
  }

  @Override
  public LocalConfigRepository get() {
    // Each call repeats the storage lookup and the module call. If the module yields null,
    // checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesLocalConfigRepository(localConfigStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalConfigRepository> create(RepositoryModule module,
      Provider<LocalConfigStorage> localConfigStorageProvider) {
    return new RepositoryModule_ProvidesLocalConfigRepositoryFactory(module, localConfigStorageProvider);
  }

  /** Proxies {@link RepositoryModule#providesLocalConfigRepository(LocalConfigStorage)}. */
  public static LocalConfigRepository proxyProvidesLocalConfigRepository(RepositoryModule instance,
      LocalConfigStorage localConfigStorage) {
    // For callers already holding a storage: the module is called directly, and its result is
    // returned without the null check.
    return instance.providesLocalConfigRepository(localConfigStorage);
  }
}
