/*
 * Fills BasketFragment's three injected fields (presenter, navigator and analytics) from
 * providers. injectMembers sets all three at once, pulling a value from each provider on every
 * call, while the static helpers each set one field.
 */
package com.esprit.espritapp.presentation.view.basket;

import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasketFragment_MembersInjector implements MembersInjector<BasketFragment> {
  private final Provider<BasketPresenter> mBasketPresenterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  public BasketFragment_MembersInjector(
      Provider<BasketPresenter> mBasketPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<Analytics> mAnalyticsProvider) {
    this.mBasketPresenterProvider = mBasketPresenterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  /**
   * Factory that takes the same three providers as the constructor.
   */
  public static MembersInjector<BasketFragment> create(
      Provider<BasketPresenter> mBasketPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<Analytics> mAnalyticsProvider) {
    return new BasketFragment_MembersInjector(
        mBasketPresenterProvider, mActivityNavigatorProvider, mAnalyticsProvider);
  }

  @Override
  public void injectMembers(BasketFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether the fragment receives a shared object or a new
    // one depends on the provider's scope.
    instance.mBasketPresenter = mBasketPresenterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  public static void injectMBasketPresenter(
      BasketFragment instance, Provider<BasketPresenter> mBasketPresenterProvider) {
    instance.mBasketPresenter = mBasketPresenterProvider.get();
  }

  public static void injectMActivityNavigator(
      BasketFragment instance, Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  public static void injectMAnalytics(
      BasketFragment instance, Provider<Analytics> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }
}
