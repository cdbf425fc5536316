/*
 * Supplies the banner cache, a CacheListService<EShopBanner>, by calling
 * PersistenceModule.providesCacheListService on each get() call. The factory itself holds no
 * instance.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.CacheListService;
import com.esprit.espritapp.domain.model.EShopBanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvidesCacheListServiceFactory
    implements Factory<CacheListService<EShopBanner>> {
  private final PersistenceModule module;

  public PersistenceModule_ProvidesCacheListServiceFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public CacheListService<EShopBanner> get() {
    // Turns a null result into a NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.providesCacheListService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheListService<EShopBanner>> create(PersistenceModule module) {
    return new PersistenceModule_ProvidesCacheListServiceFactory(module);
  }

  /** Proxies {@link PersistenceModule#providesCacheListService()}. */
  public static CacheListService<EShopBanner> proxyProvidesCacheListService(
      PersistenceModule instance) {
    // Returns the module's result without the null check that get() performs.
    return instance.providesCacheListService();
  }
}
