/*
 * Exposes the module's provideSMACRepository() as a Factory<SMACDataRepository>, for use wherever
 * the graph needs that repository.
 */
package com.esprit.espritapp.presentation.di.singleproductview;

import com.esprit.espritapp.domain.repository.SMACDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleProductActivityModule_ProvideSMACRepositoryFactory implements Factory<SMACDataRepository> {
  private final SingleProductActivityModule module;

  public SingleProductActivityModule_ProvideSMACRepositoryFactory(SingleProductActivityModule module) {
    this.module = module;
  }

  /**
   * The module builds a new SMACDataRepositoryImpl on every call, and this factory does not cache
   * it. A null return would throw NullPointerException with the message below.
   */
  @Override public SMACDataRepository get() {
    return Preconditions.checkNotNull(module.provideSMACRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SMACDataRepository> create(SingleProductActivityModule module) {
    return new SingleProductActivityModule_ProvideSMACRepositoryFactory(module);
  }

  /** Proxies {@link SingleProductActivityModule#provideSMACRepository()}. */
  public static SMACDataRepository proxyProvideSMACRepository(SingleProductActivityModule instance) {
    // Calls the module directly and skips the null check.
    return instance.provideSMACRepository();
  }
}
