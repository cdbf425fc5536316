/*
 * Dagger factory that obtains the SMACDataRepository by calling
 * StoreSearchModule.provideSMACDataRespository on each get(). It takes no dependencies other than
 * the module.
 */
package com.esprit.espritapp.presentation.di.storesearch;

import com.esprit.espritapp.domain.repository.SMACDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreSearchModule_ProvideSMACDataRespositoryFactory implements Factory<SMACDataRepository> {
  private final StoreSearchModule module;

  public StoreSearchModule_ProvideSMACDataRespositoryFactory(StoreSearchModule module) {
    this.module = module;
  }

  @Override
  public SMACDataRepository get() {
    // A null return from the module fails here with NullPointerException and does not reach
    // anything that depends on the repository.
    return Preconditions.checkNotNull(
        module.provideSMACDataRespository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SMACDataRepository> create(StoreSearchModule module) {
    return new StoreSearchModule_ProvideSMACDataRespositoryFactory(module);
  }
}
