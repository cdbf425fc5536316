/*
 * Injects a MyOrdersActivity's presenter and analytics fields from two Dagger providers held since
 * construction. create is a static shorthand for the constructor, and injectMembers does the
 * assignment each time it is called.
 */
package com.esprit.espritapp.presentation.view.myorders;

import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrdersActivity_MembersInjector implements MembersInjector<MyOrdersActivity> {
  private final Provider<MyOrdersPresenter> mMyOrdersPresenterProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  public MyOrdersActivity_MembersInjector(
      Provider<MyOrdersPresenter> mMyOrdersPresenterProvider,
      Provider<Analytics> mAnalyticsProvider) {
    this.mMyOrdersPresenterProvider = mMyOrdersPresenterProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<MyOrdersActivity> create(
      Provider<MyOrdersPresenter> mMyOrdersPresenterProvider,
      Provider<Analytics> mAnalyticsProvider) {
    return new MyOrdersActivity_MembersInjector(mMyOrdersPresenterProvider, mAnalyticsProvider);
  }

  @Override
  public void injectMembers(MyOrdersActivity instance) {
    // A null target fails fast with a NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether two activities share a presenter depends on
    // how that binding is scoped; the presenter is set before the analytics field.
    instance.mMyOrdersPresenter = mMyOrdersPresenterProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
  }
}
