/*
 * Supplies a TrackingStorage by calling PersistenceModule.provideTrackingStorage on every get()
 * call, without keeping the result.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.repository.TrackingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideTrackingStorageFactory
    implements Factory<TrackingStorage> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideTrackingStorageFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public TrackingStorage get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTrackingStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingStorage> create(PersistenceModule module) {
    return new PersistenceModule_ProvideTrackingStorageFactory(module);
  }

  /** Proxies {@link PersistenceModule#provideTrackingStorage()}. */
  public static TrackingStorage proxyProvideTrackingStorage(PersistenceModule instance) {
    // Skips the null check done in get() and returns the module's result as is.
    return instance.provideTrackingStorage();
  }
}
