/*
 * Dagger MembersInjector for SettingsFragment. It holds one Provider for each @Inject field, and
 * injectMembers pulls a value from each provider and assigns it directly to the fragment's
 * package-visible fields. The static inject methods set a single field from a given provider, for
 * callers that fill fields one at a time. Because the fields are written directly, they must stay
 * non-private and in this package.
 */
package com.esprit.espritapp.settings;

import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.login.LoginService;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<LoginService> mLoginServiceProvider;
  private final Provider<DeeplinkManager> mDeeplinkManagerProvider;
  private final Provider<ActivityNavigator> mActivityNavigatorProvider;
  private final Provider<Analytics> mAnalyticsProvider;

  public SettingsFragment_MembersInjector(Provider<LoginService> mLoginServiceProvider,
                                          Provider<DeeplinkManager> mDeeplinkManagerProvider,
                                          Provider<ActivityNavigator> mActivityNavigatorProvider,
                                          Provider<Analytics> mAnalyticsProvider) {
    this.mLoginServiceProvider = mLoginServiceProvider;
    this.mDeeplinkManagerProvider = mDeeplinkManagerProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the MembersInjector interface type.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<LoginService> mLoginServiceProvider,
      Provider<DeeplinkManager> mDeeplinkManagerProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<Analytics> mAnalyticsProvider) {
    return new SettingsFragment_MembersInjector(
        mLoginServiceProvider,
        mDeeplinkManagerProvider,
        mActivityNavigatorProvider,
        mAnalyticsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null instance fails fast with an explicit NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. Whether each get() returns a new or shared
    // instance depends on the provider's scope.
    instance.mLoginService = mLoginServiceProvider.get();
    instance.mDeeplinkManager = mDeeplinkManagerProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  /**
   * Each static helper calls its provider's get() once per call, so two calls may assign different
   * instances.
   */
  public static void injectMLoginService(
      SettingsFragment instance, Provider<LoginService> mLoginServiceProvider) {
    instance.mLoginService = mLoginServiceProvider.get();
  }

  public static void injectMDeeplinkManager(
      SettingsFragment instance, Provider<DeeplinkManager> mDeeplinkManagerProvider) {
    instance.mDeeplinkManager = mDeeplinkManagerProvider.get();
  }

  public static void injectMActivityNavigator(
      SettingsFragment instance, Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  public static void injectMAnalytics(
      SettingsFragment instance, Provider<Analytics> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }
}
