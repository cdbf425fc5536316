/*
 * Supplies an ImageStorage by calling PersistenceModule.providesImageStorage on every get() call,
 * keeping no result.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.ImageStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvidesImageStorageFactory
    implements Factory<ImageStorage> {
  private final PersistenceModule module;

  public PersistenceModule_ProvidesImageStorageFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public ImageStorage get() {
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesImageStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageStorage> create(PersistenceModule module) {
    return new PersistenceModule_ProvidesImageStorageFactory(module);
  }

  /** Proxies {@link PersistenceModule#providesImageStorage()}. */
  public static ImageStorage proxyProvidesImageStorage(PersistenceModule instance) {
    // Calls the module directly; unlike get(), it does not check for null.
    return instance.providesImageStorage();
  }
}
