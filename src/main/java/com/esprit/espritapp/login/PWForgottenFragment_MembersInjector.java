/*
 * Sets the three injectable fields of a PWForgottenFragment from Providers stored at construction.
 * injectMembers rejects a null fragment, then assigns pwForgottenLoader, mActivityNavigator and
 * mDeeplinkManager in that order. It writes the fields directly, so they must be visible from this
 * package. The static single-field methods do the same for one field, with no null check on the
 * instance.
 */
package com.esprit.espritapp.login;

import com.esprit.espritapp.loaders.PWForgottenLoader;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps Providers rather than objects, so each injection calls get() again and one injector can
 * serve many fragments.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PWForgottenFragment_MembersInjector implements MembersInjector<PWForgottenFragment> {
  private final Provider<PWForgottenLoader> pwForgottenLoaderProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  private final Provider<DeeplinkManager> mDeeplinkManagerProvider;

  public PWForgottenFragment_MembersInjector(
      Provider<PWForgottenLoader> pwForgottenLoaderProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<DeeplinkManager> mDeeplinkManagerProvider) {
    this.pwForgottenLoaderProvider = pwForgottenLoaderProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mDeeplinkManagerProvider = mDeeplinkManagerProvider;
  }

  public static MembersInjector<PWForgottenFragment> create(
      Provider<PWForgottenLoader> pwForgottenLoaderProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<DeeplinkManager> mDeeplinkManagerProvider) {
    return new PWForgottenFragment_MembersInjector(
        pwForgottenLoaderProvider, mActivityNavigatorProvider, mDeeplinkManagerProvider);
  }

  @Override
  public void injectMembers(PWForgottenFragment instance) {
    // The check comes before any get() call, so a null fragment costs no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pwForgottenLoader = pwForgottenLoaderProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mDeeplinkManager = mDeeplinkManagerProvider.get();
  }

  // With a null instance, get() still runs before the NullPointerException from the field
  // assignment.
  public static void injectPwForgottenLoader(
      PWForgottenFragment instance, Provider<PWForgottenLoader> pwForgottenLoaderProvider) {
    instance.pwForgottenLoader = pwForgottenLoaderProvider.get();
  }

  public static void injectMActivityNavigator(
      PWForgottenFragment instance, Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  public static void injectMDeeplinkManager(
      PWForgottenFragment instance, Provider<DeeplinkManager> mDeeplinkManagerProvider) {
    instance.mDeeplinkManager = mDeeplinkManagerProvider.get();
  }
}
