/*
 * Fills the three @Inject fields of EShopWebViewClient from Dagger Provider instances.
 * injectMembers sets all three at once, while each static inject method sets a single field from
 * the provider it is given.
 */
package com.esprit.espritapp.eshop;

import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, fixed at construction.
 */
public final class EShopWebViewClient_MembersInjector implements MembersInjector<EShopWebViewClient> {
  private final Provider<BasketUpdateService> mBasketUpdateServiceProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  public EShopWebViewClient_MembersInjector(
      Provider<BasketUpdateService> mBasketUpdateServiceProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<UserStorage> mUserStorageProvider) {
    this.mBasketUpdateServiceProvider = mBasketUpdateServiceProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mUserStorageProvider = mUserStorageProvider;
  }

  /**
   * Static factory with the same provider order as the constructor.
   */
  public static MembersInjector<EShopWebViewClient> create(
      Provider<BasketUpdateService> mBasketUpdateServiceProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<UserStorage> mUserStorageProvider) {
    return new EShopWebViewClient_MembersInjector(
        mBasketUpdateServiceProvider, mActivityNavigatorProvider, mUserStorageProvider);
  }

  @Override
  public void injectMembers(EShopWebViewClient instance) {
    // Rejects null before any provider is touched, so no field is set and no provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each provider for every injection, so the provider's scoping decides
    // whether clients share one instance.
    instance.mBasketUpdateService = mBasketUpdateServiceProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
  }

  /**
   * Sets only this field and, unlike injectMembers, does no null check on the instance.
   */
  public static void injectMBasketUpdateService(
      EShopWebViewClient instance, Provider<BasketUpdateService> mBasketUpdateServiceProvider) {
    instance.mBasketUpdateService = mBasketUpdateServiceProvider.get();
  }

  public static void injectMActivityNavigator(
      EShopWebViewClient instance, Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  public static void injectMUserStorage(
      EShopWebViewClient instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }
}
