/*
 * Supplies a LocaleStorage by asking PersistenceModule on each get() call; the module returns the
 * instance held by LocaleData's companion object.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.repository.LocaleStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvidesLocaleStorageFactory
    implements Factory<LocaleStorage> {
  private final PersistenceModule module;

  public PersistenceModule_ProvidesLocaleStorageFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public LocaleStorage get() {
    // A null result from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesLocaleStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocaleStorage> create(PersistenceModule module) {
    return new PersistenceModule_ProvidesLocaleStorageFactory(module);
  }

  /** Proxies {@link PersistenceModule#providesLocaleStorage()}. */
  public static LocaleStorage proxyProvidesLocaleStorage(PersistenceModule instance) {
    // Calls the module directly, without the null check done in get().
    return instance.providesLocaleStorage();
  }
}
