/*
 * Supplies a SliderWidget's Analytics field from a Provider, either through injectMembers on an
 * instance or through a static helper for the single field.
 */
package com.esprit.espritapp.presentation.widget.producttile;

import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SliderWidget_MembersInjector implements MembersInjector<SliderWidget> {
  private final Provider<Analytics> mAnalyticsProvider;

  public SliderWidget_MembersInjector(Provider<Analytics> mAnalyticsProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<SliderWidget> create(Provider<Analytics> mAnalyticsProvider) {
    return new SliderWidget_MembersInjector(mAnalyticsProvider);
  }

  @Override
  public void injectMembers(SliderWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so each widget receives whatever instance it
    // returns at that moment.
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check on the instance.
   */
  public static void injectMAnalytics(SliderWidget instance,
      Provider<Analytics> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }
}
