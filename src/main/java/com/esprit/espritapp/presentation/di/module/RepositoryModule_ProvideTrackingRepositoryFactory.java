/*
 * Creates a TrackingRepository by feeding the TrackingStorage from its provider into
 * RepositoryModule.provideTrackingRepository when get() runs.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.repository.TrackingRepository;
import com.esprit.espritapp.domain.repository.TrackingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTrackingRepositoryFactory implements Factory<TrackingRepository> {
  private final RepositoryModule module;

  private final Provider<TrackingStorage> trackingStorageProvider;

  public RepositoryModule_ProvideTrackingRepositoryFactory(RepositoryModule module,
      Provider<TrackingStorage> trackingStorageProvider) {
    this.module = module;
    this.trackingStorageProvider = trackingStorageProvider;
  }

  @Override
  public TrackingRepository get() {
    // The storage lookup happens first, then the module call, then the null check. A null
    // repository surfaces as a NullPointerException here instead of later at a use site.
    return Preconditions.checkNotNull(
        module.provideTrackingRepository(trackingStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingRepository> create(RepositoryModule module,
      Provider<TrackingStorage> trackingStorageProvider) {
    return new RepositoryModule_ProvideTrackingRepositoryFactory(module, trackingStorageProvider);
  }

  /** Proxies {@link RepositoryModule#provideTrackingRepository(TrackingStorage)}. */
  public static TrackingRepository proxyProvideTrackingRepository(RepositoryModule instance,
      TrackingStorage trackingStorage) {
    // Takes the storage as a plain argument, so it skips both the provider lookup and the null
    // check.
    return instance.provideTrackingRepository(trackingStorage);
  }
}
