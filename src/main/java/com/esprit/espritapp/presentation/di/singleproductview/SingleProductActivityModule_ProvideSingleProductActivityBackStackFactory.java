/*
 * Turns the module's provideSingleProductActivityBackStack() into a Factory for
 * SingleProductActivityHistory. The method name mentions a back stack, but the type it hands out
 * is the history interface.
 */
package com.esprit.espritapp.presentation.di.singleproductview;

import com.esprit.espritapp.data.persistence.SingleProductActivityHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleProductActivityModule_ProvideSingleProductActivityBackStackFactory implements Factory<SingleProductActivityHistory> {
  private final SingleProductActivityModule module;

  public SingleProductActivityModule_ProvideSingleProductActivityBackStackFactory(SingleProductActivityModule module) {
    this.module = module;
  }

  /**
   * Each call runs the module method, which returns a new SingleProductActivityBackStack. A null
   * return is rejected with NullPointerException.
   */
  @Override public SingleProductActivityHistory get() {
    return Preconditions.checkNotNull(module.provideSingleProductActivityBackStack(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SingleProductActivityHistory> create(SingleProductActivityModule module) {
    return new SingleProductActivityModule_ProvideSingleProductActivityBackStackFactory(module);
  }

  /** Proxies {@link SingleProductActivityModule#provideSingleProductActivityBackStack()}. */
  public static SingleProductActivityHistory proxyProvideSingleProductActivityBackStack(SingleProductActivityModule instance) {
    // A direct path to the module method that bypasses the null check in get().
    return instance.provideSingleProductActivityBackStack();
  }
}
