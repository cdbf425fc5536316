/*
 * Supplies a PurchaseRepository by first taking a PurchaseProductStorage from cacheProvider and
 * then passing it to the module's providePurchaseRepository.
 */
package com.esprit.espritapp.presentation.di.singleproductview;

import com.esprit.espritapp.data.persistence.PurchaseProductStorage;
import com.esprit.espritapp.domain.repository.PurchaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleProductActivityModule_ProvidePurchaseRepositoryFactory implements Factory<PurchaseRepository> {
  private final SingleProductActivityModule module;
  /**
   * The storage is fetched only inside get(), not in the constructor, so building this factory
   * does not build the storage.
   */
  private final Provider<PurchaseProductStorage> cacheProvider;

  public SingleProductActivityModule_ProvidePurchaseRepositoryFactory(SingleProductActivityModule module,
      Provider<PurchaseProductStorage> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Each call asks cacheProvider first and then the module, which creates a new
   * PurchaseRepositoryImpl every time. If cacheProvider throws, the module is never called. A null
   * repository raises NullPointerException.
   */
  @Override public PurchaseRepository get() {
    return Preconditions.checkNotNull(module.providePurchaseRepository(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseRepository> create(SingleProductActivityModule module,
      Provider<PurchaseProductStorage> cacheProvider) {
    return new SingleProductActivityModule_ProvidePurchaseRepositoryFactory(module, cacheProvider);
  }

  /** Proxies {@link SingleProductActivityModule#providePurchaseRepository(PurchaseProductStorage)}. */
  public static PurchaseRepository proxyProvidePurchaseRepository(SingleProductActivityModule instance,
      PurchaseProductStorage cache) {
    // The caller supplies the storage directly; neither the storage nor the result is checked for
    // null.
    return instance.providePurchaseRepository(cache);
  }
}
