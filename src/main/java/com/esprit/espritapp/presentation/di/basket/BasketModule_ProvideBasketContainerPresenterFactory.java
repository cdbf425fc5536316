/*
 * Factory that calls the module's container-presenter provider on each get and rejects a null
 * result with a NullPointerException. The static create method builds the factory, and the proxy
 * method calls the module without that check.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.presentation.view.basket.BasketContainerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasketModule_ProvideBasketContainerPresenterFactory implements Factory<BasketContainerPresenter> {
  private final BasketModule module;

  public BasketModule_ProvideBasketContainerPresenterFactory(BasketModule module) {
    this.module = module;
  }

  @Override
  public BasketContainerPresenter get() {
    // Every get calls the module again, so this factory by itself keeps no instance between calls.
    return Preconditions.checkNotNull(module.provideBasketContainerPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BasketContainerPresenter> create(BasketModule module) {
    return new BasketModule_ProvideBasketContainerPresenterFactory(module);
  }

  /** Proxies {@link BasketModule#provideBasketContainerPresenter()}. */
  public static BasketContainerPresenter proxyProvideBasketContainerPresenter(BasketModule instance) {
    // Calls the module directly and skips the null check that get applies.
    return instance.provideBasketContainerPresenter();
  }
}
