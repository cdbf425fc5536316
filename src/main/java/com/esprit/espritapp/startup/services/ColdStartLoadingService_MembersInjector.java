/*
 * Fills the seven @Inject fields of ColdStartLoadingService from Dagger providers. injectMembers
 * sets all of them in one pass and is the method the factory calls right after constructing the
 * service. The static inject methods each set a single field from a given provider. get() is
 * called on every provider during each injection, so whether two services share a repository
 * instance depends on how that provider is scoped.
 */
package com.esprit.espritapp.startup.services;

import android.content.Context;

import com.esprit.espritapp.accengage.AccengageTaggingUtility;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.NavigationRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.service.InitializationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColdStartLoadingService_MembersInjector
    implements MembersInjector<ColdStartLoadingService> {
  private final Provider<Context> mContextProvider;

  private final Provider<NavigationRepository> mNavigationRepositoryProvider;

  private final Provider<AppDefaultsRepository> mAppDefaultsProvider;

  private final Provider<OAuthRepository> mOAuthRepositoryProvider;

  private final Provider<InitializationService> mInitializationServiceProvider;

  private final Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider;

  private final Provider<LocaleDataRepository> mLocaleDataRepositoryProvider;

  /**
   * The providers are stored in the same order as the service's fields, and create passes them
   * through in that same order.
   */
  public ColdStartLoadingService_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<NavigationRepository> mNavigationRepositoryProvider,
      Provider<AppDefaultsRepository> mAppDefaultsProvider,
      Provider<OAuthRepository> mOAuthRepositoryProvider,
      Provider<InitializationService> mInitializationServiceProvider,
      Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider,
      Provider<LocaleDataRepository> mLocaleDataRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mNavigationRepositoryProvider = mNavigationRepositoryProvider;
    this.mAppDefaultsProvider = mAppDefaultsProvider;
    this.mOAuthRepositoryProvider = mOAuthRepositoryProvider;
    this.mInitializationServiceProvider = mInitializationServiceProvider;
    this.mAccengageTaggingUtilityProvider = mAccengageTaggingUtilityProvider;
    this.mLocaleDataRepositoryProvider = mLocaleDataRepositoryProvider;
  }

  public static MembersInjector<ColdStartLoadingService> create(
      Provider<Context> mContextProvider,
      Provider<NavigationRepository> mNavigationRepositoryProvider,
      Provider<AppDefaultsRepository> mAppDefaultsProvider,
      Provider<OAuthRepository> mOAuthRepositoryProvider,
      Provider<InitializationService> mInitializationServiceProvider,
      Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider,
      Provider<LocaleDataRepository> mLocaleDataRepositoryProvider) {
    return new ColdStartLoadingService_MembersInjector(
        mContextProvider,
        mNavigationRepositoryProvider,
        mAppDefaultsProvider,
        mOAuthRepositoryProvider,
        mInitializationServiceProvider,
        mAccengageTaggingUtilityProvider,
        mLocaleDataRepositoryProvider);
  }

  @Override
  public void injectMembers(ColdStartLoadingService instance) {
    // The null check runs before any provider is touched, so a null instance fails at once without
    // creating any dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned one after another; if a provider throws, the fields before it stay
    // set and the ones after it keep their previous values.
    instance.mContext = mContextProvider.get();
    instance.mNavigationRepository = mNavigationRepositoryProvider.get();
    instance.mAppDefaults = mAppDefaultsProvider.get();
    instance.mOAuthRepository = mOAuthRepositoryProvider.get();
    instance.mInitializationService = mInitializationServiceProvider.get();
    instance.mAccengageTaggingUtility = mAccengageTaggingUtilityProvider.get();
    instance.mLocaleDataRepository = mLocaleDataRepositoryProvider.get();
  }

  /**
   * These single-field helpers have no null check, so a null instance fails with a
   * NullPointerException on the field assignment.
   */
  public static void injectMContext(
      ColdStartLoadingService instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMNavigationRepository(
      ColdStartLoadingService instance,
      Provider<NavigationRepository> mNavigationRepositoryProvider) {
    instance.mNavigationRepository = mNavigationRepositoryProvider.get();
  }

  public static void injectMAppDefaults(
      ColdStartLoadingService instance, Provider<AppDefaultsRepository> mAppDefaultsProvider) {
    instance.mAppDefaults = mAppDefaultsProvider.get();
  }

  public static void injectMOAuthRepository(
      ColdStartLoadingService instance, Provider<OAuthRepository> mOAuthRepositoryProvider) {
    instance.mOAuthRepository = mOAuthRepositoryProvider.get();
  }

  public static void injectMInitializationService(
      ColdStartLoadingService instance,
      Provider<InitializationService> mInitializationServiceProvider) {
    instance.mInitializationService = mInitializationServiceProvider.get();
  }

  public static void injectMAccengageTaggingUtility(
      ColdStartLoadingService instance,
      Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider) {
    instance.mAccengageTaggingUtility = mAccengageTaggingUtilityProvider.get();
  }

  public static void injectMLocaleDataRepository(
      ColdStartLoadingService instance,
      Provider<LocaleDataRepository> mLocaleDataRepositoryProvider) {
    instance.mLocaleDataRepository = mLocaleDataRepositoryProvider.get();
  }
}
