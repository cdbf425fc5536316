/*
 * Sets the two field-injected members of AppUpgradeService, the secure preferences and the app
 * defaults repository, from providers. injectMembers fills both at once after the constructor has
 * run, and each static helper fills one field on its own.
 */
package com.esprit.espritapp.startup.services;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpgradeService_MembersInjector
    implements MembersInjector<AppUpgradeService> {
  private final Provider<EspritSecuredPrefs> mSecurePreferencesProvider;

  private final Provider<AppDefaultsRepository> mAppDefaultsRepositoryProvider;

  public AppUpgradeService_MembersInjector(
      Provider<EspritSecuredPrefs> mSecurePreferencesProvider,
      Provider<AppDefaultsRepository> mAppDefaultsRepositoryProvider) {
    this.mSecurePreferencesProvider = mSecurePreferencesProvider;
    this.mAppDefaultsRepositoryProvider = mAppDefaultsRepositoryProvider;
  }

  public static MembersInjector<AppUpgradeService> create(
      Provider<EspritSecuredPrefs> mSecurePreferencesProvider,
      Provider<AppDefaultsRepository> mAppDefaultsRepositoryProvider) {
    return new AppUpgradeService_MembersInjector(
        mSecurePreferencesProvider, mAppDefaultsRepositoryProvider);
  }

  @Override
  public void injectMembers(AppUpgradeService instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider get() is called once per injection, so whether instances are shared depends on
    // the provider bound to it.
    instance.mSecurePreferences = mSecurePreferencesProvider.get();
    instance.mAppDefaultsRepository = mAppDefaultsRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field helpers have no null check, so a null instance fails
   * with the plain field-access NullPointerException.
   */
  public static void injectMSecurePreferences(
      AppUpgradeService instance, Provider<EspritSecuredPrefs> mSecurePreferencesProvider) {
    instance.mSecurePreferences = mSecurePreferencesProvider.get();
  }

  public static void injectMAppDefaultsRepository(
      AppUpgradeService instance, Provider<AppDefaultsRepository> mAppDefaultsRepositoryProvider) {
    instance.mAppDefaultsRepository = mAppDefaultsRepositoryProvider.get();
  }
}
