/*
 * Factory that calls the module's cache provider on each get and rejects a null result with a
 * NullPointerException. The static create method builds the factory, and the proxy method calls
 * the module without that check.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.data.persistence.BasketItemEditionCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasketModule_ProvideBasketItemEditionCacheFactory implements Factory<BasketItemEditionCache> {
  private final BasketModule module;

  public BasketModule_ProvideBasketItemEditionCacheFactory(BasketModule module) {
    this.module = module;
  }

  @Override
  public BasketItemEditionCache get() {
    // Without a caching wrapper above it, two get calls would yield two separate caches.
    return Preconditions.checkNotNull(module.provideBasketItemEditionCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BasketItemEditionCache> create(BasketModule module) {
    return new BasketModule_ProvideBasketItemEditionCacheFactory(module);
  }

  /** Proxies {@link BasketModule#provideBasketItemEditionCache()}. */
  public static BasketItemEditionCache proxyProvideBasketItemEditionCache(BasketModule instance) {
    // Returns the module's result unchecked.
    return instance.provideBasketItemEditionCache();
  }
}
