/*
 * Supplies the category cache, a CacheMapService<Long, Category>, by calling
 * PersistenceModule.providesCategoryCacheService on each get() call; nothing is cached in the
 * factory.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.CacheMapService;
import com.esprit.espritapp.domain.model.Category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvidesCategoryCacheServiceFactory
    implements Factory<CacheMapService<Long, Category>> {
  private final PersistenceModule module;

  public PersistenceModule_ProvidesCategoryCacheServiceFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public CacheMapService<Long, Category> get() {
    // A null result from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesCategoryCacheService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheMapService<Long, Category>> create(PersistenceModule module) {
    return new PersistenceModule_ProvidesCategoryCacheServiceFactory(module);
  }

  /** Proxies {@link PersistenceModule#providesCategoryCacheService()}. */
  public static CacheMapService<Long, Category> proxyProvidesCategoryCacheService(
      PersistenceModule instance) {
    // Calls the module directly and, unlike get(), does not check the result for null.
    return instance.providesCategoryCacheService();
  }
}
