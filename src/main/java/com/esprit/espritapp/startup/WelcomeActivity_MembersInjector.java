/*
 * Sets WelcomeActivity's single injected field, the loading service, from a provider given at
 * construction. injectMembers rejects a null activity, while the static
 * injectMColdStartLoadingService makes the same assignment without that check.
 */
package com.esprit.espritapp.startup;

import com.esprit.espritapp.startup.services.ColdStartLoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<ColdStartLoadingService> mColdStartLoadingServiceProvider;

  public WelcomeActivity_MembersInjector(
      Provider<ColdStartLoadingService> mColdStartLoadingServiceProvider) {
    this.mColdStartLoadingServiceProvider = mColdStartLoadingServiceProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<ColdStartLoadingService> mColdStartLoadingServiceProvider) {
    return new WelcomeActivity_MembersInjector(mColdStartLoadingServiceProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so injecting again replaces the reference with whatever
    // the provider now returns.
    instance.mColdStartLoadingService = mColdStartLoadingServiceProvider.get();
  }

  public static void injectMColdStartLoadingService(WelcomeActivity instance,
      Provider<ColdStartLoadingService> mColdStartLoadingServiceProvider) {
    instance.mColdStartLoadingService = mColdStartLoadingServiceProvider.get();
  }
}
