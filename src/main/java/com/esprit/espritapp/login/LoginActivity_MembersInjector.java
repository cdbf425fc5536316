/*
 * Fills the seven @Inject fields of LoginActivity from Dagger Provider objects passed in at
 * construction. injectMembers calls get() on each provider and assigns the result straight to the
 * activity's package-visible fields, which is why this class sits in the same package. The static
 * inject methods each set one field from a provider given by the caller. View fields are not
 * touched here; LoginActivity_ViewBinding sets those.
 */
package com.esprit.espritapp.login;

import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.settings.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:RedundantModifier")
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Only providers are held, and get() is called during injection rather than here, so no
   * dependency is obtained until injectMembers runs.
   */
  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<LoginService> mLoginServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<LocaleDataRepository> mLocaleDataRepositoryProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public LoginActivity_MembersInjector(
      Provider<Analytics> mAnalyticsProvider,
      Provider<LoginService> mLoginServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<LocaleDataRepository> mLocaleDataRepositoryProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mLoginServiceProvider = mLoginServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mUserStorageProvider = mUserStorageProvider;
    this.mLocaleDataRepositoryProvider = mLocaleDataRepositoryProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<Analytics> mAnalyticsProvider,
      Provider<LoginService> mLoginServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<LocaleDataRepository> mLocaleDataRepositoryProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    return new LoginActivity_MembersInjector(
        mAnalyticsProvider,
        mLoginServiceProvider,
        preferencesHelperProvider,
        mUserRepositoryProvider,
        mUserStorageProvider,
        mLocaleDataRepositoryProvider,
        mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target fails with this explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call queries every provider once, so calling injectMembers again replaces all seven
    // fields with whatever the providers return at that moment.
    instance.mAnalytics = mAnalyticsProvider.get();
    instance.mLoginService = mLoginServiceProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.mUserRepository = mUserRepositoryProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mLocaleDataRepository = mLocaleDataRepositoryProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  /**
   * These single-field setters call get() on the provider passed in, not on the stored ones, so
   * they work without an instance of this class.
   */
  public static void injectMAnalytics(
      LoginActivity instance, Provider<Analytics> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  public static void injectMLoginService(
      LoginActivity instance, Provider<LoginService> mLoginServiceProvider) {
    instance.mLoginService = mLoginServiceProvider.get();
  }

  public static void injectPreferencesHelper(
      LoginActivity instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  public static void injectMUserRepository(
      LoginActivity instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  public static void injectMUserStorage(
      LoginActivity instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMLocaleDataRepository(
      LoginActivity instance, Provider<LocaleDataRepository> mLocaleDataRepositoryProvider) {
    instance.mLocaleDataRepository = mLocaleDataRepositoryProvider.get();
  }

  public static void injectMActivityNavigator(
      LoginActivity instance, Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
