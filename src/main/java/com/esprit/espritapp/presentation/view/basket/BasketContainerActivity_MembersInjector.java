/*
 * Dagger members injector for BasketContainerActivity, holding one Provider per injected field.
 * injectMembers rejects a null activity with NullPointerException, then assigns the presenter,
 * user storage and analytics fields from their providers. The static inject methods each set a
 * single field from a given provider. Fields are written directly, so the activity's injected
 * fields cannot be private.
 */
package com.esprit.espritapp.presentation.view.basket;

import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasketContainerActivity_MembersInjector implements MembersInjector<BasketContainerActivity> {
  private final Provider<BasketContainerPresenter> mBasketContainerPresenterProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  public BasketContainerActivity_MembersInjector(
      Provider<BasketContainerPresenter> mBasketContainerPresenterProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Analytics> mAnalyticsProvider) {
    this.mBasketContainerPresenterProvider = mBasketContainerPresenterProvider;
    this.mUserStorageProvider = mUserStorageProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<BasketContainerActivity> create(
      Provider<BasketContainerPresenter> mBasketContainerPresenterProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Analytics> mAnalyticsProvider) {
    return new BasketContainerActivity_MembersInjector(
        mBasketContainerPresenterProvider, mUserStorageProvider, mAnalyticsProvider);
  }

  @Override
  public void injectMembers(BasketContainerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called at injection time, so each provider's own scoping decides whether the activity
    // receives a shared or a new instance.
    instance.mBasketContainerPresenter = mBasketContainerPresenterProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  public static void injectMBasketContainerPresenter(
      BasketContainerActivity instance, Provider<BasketContainerPresenter> mBasketContainerPresenterProvider) {
    instance.mBasketContainerPresenter = mBasketContainerPresenterProvider.get();
  }

  public static void injectMUserStorage(
      BasketContainerActivity instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMAnalytics(
      BasketContainerActivity instance, Provider<Analytics> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }
}
