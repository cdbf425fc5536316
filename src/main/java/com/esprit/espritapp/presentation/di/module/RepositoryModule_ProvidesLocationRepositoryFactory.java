/*
 * Builds a LocationRepository on demand for the injection graph: get pulls a LocationService from
 * its provider, hands it to the module's providesLocationRepository and rejects a null result.
 * create wraps a module and provider into a factory, while the static proxy calls the module
 * method directly with a service already in hand, with no null check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.service.LocationService;
import com.esprit.espritapp.domain.repository.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesLocationRepositoryFactory implements Factory<LocationRepository> {
  private final RepositoryModule module;
  private final Provider<LocationService> locationServiceProvider;

  public RepositoryModule_ProvidesLocationRepositoryFactory(RepositoryModule module, Provider<LocationService> locationServiceProvider) {
    this.module = module;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public LocationRepository get() {
    // The service provider is asked again on every get call, so whether the service is shared
    // depends on how that provider is scoped.
    LocationRepository provided = module.providesLocationRepository(locationServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationRepository> create(RepositoryModule module, Provider<LocationService> locationServiceProvider) {
    return new RepositoryModule_ProvidesLocationRepositoryFactory(module, locationServiceProvider);
  }

  /** Proxies {@link RepositoryModule#providesLocationRepository} */
  public static LocationRepository proxyProvidesLocationRepository(RepositoryModule instance, LocationService locationService) {
    return instance.providesLocationRepository(locationService);
  }
}
