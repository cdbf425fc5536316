/*
 * Factory for the item-edition repository that asks its provider for a cache on each get and
 * passes it to the module. A null repository from the module makes get throw a
 * NullPointerException. The static create method builds the factory, and the proxy method accepts
 * a cache that is already resolved.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.data.persistence.BasketItemEditionCache;
import com.esprit.espritapp.domain.repository.BasketItemEditionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasketModule_ProvideBasketItemEditionRepositoryFactory implements Factory<BasketItemEditionRepository> {
  private final BasketModule module;

  /**
   * Queried once in every get call. Whether the same cache comes back each time depends on how
   * this provider itself is scoped.
   */
  private final Provider<BasketItemEditionCache> basketItemEditionCacheProvider;

  public BasketModule_ProvideBasketItemEditionRepositoryFactory(BasketModule module, Provider<BasketItemEditionCache> basketItemEditionCacheProvider) {
    this.module = module;
    this.basketItemEditionCacheProvider = basketItemEditionCacheProvider;
  }

  @Override
  public BasketItemEditionRepository get() {
    // Example: two get calls query the cache provider twice and call the module twice, giving two
    // repository objects unless a caching wrapper sits above this factory.
    return Preconditions.checkNotNull(module.provideBasketItemEditionRepository(basketItemEditionCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BasketItemEditionRepository> create(BasketModule module, Provider<BasketItemEditionCache> basketItemEditionCacheProvider) {
    return new BasketModule_ProvideBasketItemEditionRepositoryFactory(module, basketItemEditionCacheProvider);
  }

  /** Proxies {@link BasketModule#provideBasketItemEditionRepository(BasketItemEditionCache)}. */
  public static BasketItemEditionRepository proxyProvideBasketItemEditionRepository(BasketModule instance, BasketItemEditionCache cache) {
    // Bypasses both the provider and the null check, because the caller supplies the cache
    // directly.
    return instance.provideBasketItemEditionRepository(cache);
  }
}
