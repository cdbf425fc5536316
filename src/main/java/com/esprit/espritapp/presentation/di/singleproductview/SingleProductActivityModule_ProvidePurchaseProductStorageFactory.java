/*
 * Wraps the module's providePurchaseProductStorage() as a Factory, so the injection graph can
 * obtain a PurchaseProductStorage on request.
 */
package com.esprit.espritapp.presentation.di.singleproductview;

import com.esprit.espritapp.data.persistence.PurchaseProductStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleProductActivityModule_ProvidePurchaseProductStorageFactory implements Factory<PurchaseProductStorage> {
  private final SingleProductActivityModule module;

  public SingleProductActivityModule_ProvidePurchaseProductStorageFactory(SingleProductActivityModule module) {
    this.module = module;
  }

  @Override public PurchaseProductStorage get() {
    return Preconditions.checkNotNull(module.providePurchaseProductStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseProductStorage> create(SingleProductActivityModule module) {
    return new SingleProductActivityModule_ProvidePurchaseProductStorageFactory(module);
  }

  /** Proxies {@link SingleProductActivityModule#providePurchaseProductStorage()}. */
  public static PurchaseProductStorage proxyProvidePurchaseProductStorage(SingleProductActivityModule instance) {
    // Calls the module directly, without the null check that get() adds.
    return instance.providePurchaseProductStorage();
  }
}
