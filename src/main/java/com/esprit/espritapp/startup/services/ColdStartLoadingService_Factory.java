/*
 * Provides ColdStartLoadingService instances to Dagger: get creates a new instance with the
 * package-private constructor and then runs the members injector to fill its @Inject fields. Each
 * call to get returns a new, fully injected instance, and create is the static way to build the
 * factory from an injector.
 */
package com.esprit.espritapp.startup.services;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ColdStartLoadingService_Factory implements Factory<ColdStartLoadingService> {
  private final MembersInjector<ColdStartLoadingService> coldStartLoadingServiceMembersInjector;

  public ColdStartLoadingService_Factory(
      MembersInjector<ColdStartLoadingService> coldStartLoadingServiceMembersInjector) {
    this.coldStartLoadingServiceMembersInjector = coldStartLoadingServiceMembersInjector;
  }

  @Override
  public ColdStartLoadingService get() {
    return MembersInjectors.injectMembers(
        coldStartLoadingServiceMembersInjector, new ColdStartLoadingService());
  }

  public static Factory<ColdStartLoadingService> create(
      MembersInjector<ColdStartLoadingService> coldStartLoadingServiceMembersInjector) {
    return new ColdStartLoadingService_Factory(coldStartLoadingServiceMembersInjector);
  }
}
