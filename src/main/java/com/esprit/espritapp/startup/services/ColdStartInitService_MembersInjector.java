/*
 * Fills the seven field-injected members of ColdStartInitService from providers, one provider per
 * field. injectMembers sets them all in a fixed order after construction and is what the factory
 * uses, while each static helper sets a single field from a given provider. perform() and the
 * stage callbacks read these fields, so they must be set before the cold start begins.
 */
package com.esprit.espritapp.startup.services;

import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.BaseDataRepository;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColdStartInitService_MembersInjector
    implements MembersInjector<ColdStartInitService> {
  /**
   * Each provider is asked once per injectMembers call, so whether the services are shared or new
   * each time is up to the bound provider.
   */
  private final Provider<AppUpgradeService> mAppUpgradeServiceProvider;

  private final Provider<BaseDataRepository> mBaseDataRepositoryProvider;

  private final Provider<LocaleDataRepository> mLocaleDataRepositoryProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<AppDefaultsRepository> mAppDefaultsRepositoryProvider;

  /**
   * The constructor only stores the providers; nothing is fetched until injection.
   */
  public ColdStartInitService_MembersInjector(
      Provider<AppUpgradeService> mAppUpgradeServiceProvider,
      Provider<BaseDataRepository> mBaseDataRepositoryProvider,
      Provider<LocaleDataRepository> mLocaleDataRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<AppDefaultsRepository> mAppDefaultsRepositoryProvider) {
    this.mAppUpgradeServiceProvider = mAppUpgradeServiceProvider;
    this.mBaseDataRepositoryProvider = mBaseDataRepositoryProvider;
    this.mLocaleDataRepositoryProvider = mLocaleDataRepositoryProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mUserStorageProvider = mUserStorageProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mAppDefaultsRepositoryProvider = mAppDefaultsRepositoryProvider;
  }

  public static MembersInjector<ColdStartInitService> create(
      Provider<AppUpgradeService> mAppUpgradeServiceProvider,
      Provider<BaseDataRepository> mBaseDataRepositoryProvider,
      Provider<LocaleDataRepository> mLocaleDataRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<AppDefaultsRepository> mAppDefaultsRepositoryProvider) {
    return new ColdStartInitService_MembersInjector(
        mAppUpgradeServiceProvider,
        mBaseDataRepositoryProvider,
        mLocaleDataRepositoryProvider,
        mUserRepositoryProvider,
        mUserStorageProvider,
        mAnalyticsProvider,
        mAppDefaultsRepositoryProvider);
  }

  @Override
  public void injectMembers(ColdStartInitService instance) {
    // Rejects a null target before any provider get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order; if a provider throws, every field after it stays
    // null.
    instance.mAppUpgradeService = mAppUpgradeServiceProvider.get();
    instance.mBaseDataRepository = mBaseDataRepositoryProvider.get();
    instance.mLocaleDataRepository = mLocaleDataRepositoryProvider.get();
    instance.mUserRepository = mUserRepositoryProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
    instance.mAppDefaultsRepository = mAppDefaultsRepositoryProvider.get();
  }

  /**
   * The single-field helpers perform no null check and leave the other fields as they are, so a
   * caller that relies on them must set every field the cold start reads.
   */
  public static void injectMAppUpgradeService(
      ColdStartInitService instance, Provider<AppUpgradeService> mAppUpgradeServiceProvider) {
    instance.mAppUpgradeService = mAppUpgradeServiceProvider.get();
  }

  public static void injectMBaseDataRepository(
      ColdStartInitService instance, Provider<BaseDataRepository> mBaseDataRepositoryProvider) {
    instance.mBaseDataRepository = mBaseDataRepositoryProvider.get();
  }

  public static void injectMLocaleDataRepository(
      ColdStartInitService instance,
      Provider<LocaleDataRepository> mLocaleDataRepositoryProvider) {
    instance.mLocaleDataRepository = mLocaleDataRepositoryProvider.get();
  }

  public static void injectMUserRepository(
      ColdStartInitService instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  public static void injectMUserStorage(
      ColdStartInitService instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMAnalytics(
      ColdStartInitService instance, Provider<Analytics> mAnalyticsProvider) {
    // Sets the analytics that stage 4 uses to update local settings on both of its paths.
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  public static void injectMAppDefaultsRepository(
      ColdStartInitService instance,
      Provider<AppDefaultsRepository> mAppDefaultsRepositoryProvider) {
    // Sets the defaults repository that stage 1 uses to reset defaults and store the splash screen
    // URL.
    instance.mAppDefaultsRepository = mAppDefaultsRepositoryProvider.get();
  }
}
