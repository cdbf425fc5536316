/*
 * Supplies a FilterStorage by calling PersistenceModule.providesFilterStorage on each get() call;
 * the factory keeps no instance.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.FilterStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvidesFilterStorageFactory
    implements Factory<FilterStorage> {
  private final PersistenceModule module;

  public PersistenceModule_ProvidesFilterStorageFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public FilterStorage get() {
    // If the module returns null, this throws a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providesFilterStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterStorage> create(PersistenceModule module) {
    return new PersistenceModule_ProvidesFilterStorageFactory(module);
  }

  /** Proxies {@link PersistenceModule#providesFilterStorage()}. */
  public static FilterStorage proxyProvidesFilterStorage(PersistenceModule instance) {
    // Returns the module's result without the null check done in get().
    return instance.providesFilterStorage();
  }
}
