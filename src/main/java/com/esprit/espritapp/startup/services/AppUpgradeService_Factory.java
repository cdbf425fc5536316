/*
 * Dagger factory for AppUpgradeService. get() takes an InitializationService and a
 * BaseDataRepository from their providers for the constructor, then runs the members injector on
 * the new object so its injected fields are set before it is returned.
 */
package com.esprit.espritapp.startup.services;

import com.esprit.espritapp.domain.repository.BaseDataRepository;
import com.esprit.espritapp.domain.service.InitializationService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppUpgradeService_Factory implements Factory<AppUpgradeService> {
  private final MembersInjector<AppUpgradeService> appUpgradeServiceMembersInjector;

  private final Provider<InitializationService> initializationServiceProvider;

  private final Provider<BaseDataRepository> aasRepositoryProvider;

  public AppUpgradeService_Factory(
      MembersInjector<AppUpgradeService> appUpgradeServiceMembersInjector,
      Provider<InitializationService> initializationServiceProvider,
      Provider<BaseDataRepository> aasRepositoryProvider) {
    this.appUpgradeServiceMembersInjector = appUpgradeServiceMembersInjector;
    this.initializationServiceProvider = initializationServiceProvider;
    this.aasRepositoryProvider = aasRepositoryProvider;
  }

  @Override
  public AppUpgradeService get() {
    // Each call builds a new AppUpgradeService, and the object must exist before field injection
    // can set its preferences and defaults repository.
    return MembersInjectors.injectMembers(
        appUpgradeServiceMembersInjector,
        new AppUpgradeService(
            initializationServiceProvider.get(), aasRepositoryProvider.get()));
  }

  /**
   * Static entry point that only wraps the three providers; nothing is fetched from them until
   * get() is called.
   */
  public static Factory<AppUpgradeService> create(
      MembersInjector<AppUpgradeService> appUpgradeServiceMembersInjector,
      Provider<InitializationService> initializationServiceProvider,
      Provider<BaseDataRepository> aasRepositoryProvider) {
    return new AppUpgradeService_Factory(
        appUpgradeServiceMembersInjector, initializationServiceProvider, aasRepositoryProvider);
  }
}
