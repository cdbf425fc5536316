/*
 * Implements a Dagger MembersInjector for WebViewFrameActivity. It holds one Provider for each
 * @Inject field, and injectMembers fills both mPresenter and mAnalytics with a get() from each
 * Provider. The static helpers do the same for a single field at a time.
 */
package com.esprit.espritapp.presentation.view.webviewframe;

import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFrameActivity_MembersInjector
    implements MembersInjector<WebViewFrameActivity> {
  private final Provider<WebViewFramePresenter> mPresenterProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  public WebViewFrameActivity_MembersInjector(
      Provider<WebViewFramePresenter> mPresenterProvider,
      Provider<Analytics> mAnalyticsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<WebViewFrameActivity> create(
      Provider<WebViewFramePresenter> mPresenterProvider,
      Provider<Analytics> mAnalyticsProvider) {
    return new WebViewFrameActivity_MembersInjector(mPresenterProvider, mAnalyticsProvider);
  }

  @Override
  public void injectMembers(WebViewFrameActivity instance) {
    // A null activity fails at once with a clear message, instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  /**
   * Sets only mPresenter and leaves mAnalytics untouched, for callers that inject one field at a
   * time.
   */
  public static void injectMPresenter(
      WebViewFrameActivity instance, Provider<WebViewFramePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAnalytics(
      WebViewFrameActivity instance, Provider<Analytics> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }
}
