/*
 * Fills the four @Inject fields of EShopWebViewFragment from Dagger Providers. create and the
 * constructor only store the providers. injectMembers rejects a null fragment with a
 * NullPointerException, then calls get() on each provider in turn and assigns the result to the
 * matching field. Each static inject method does the same for a single field, without the null
 * check.
 */
package com.esprit.espritapp.eshop;

import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EShopWebViewFragment_MembersInjector implements MembersInjector<EShopWebViewFragment> {
  private final Provider<BasketUpdateService> mBasketUpdateServiceProvider;
  private final Provider<OAuthRepository> mOAuthRepositoryProvider;
  private final Provider<UserStorage> mUserStorageProvider;
  private final Provider<Analytics> mAnalyticsProvider;

  public EShopWebViewFragment_MembersInjector(
      Provider<BasketUpdateService> mBasketUpdateServiceProvider,
      Provider<OAuthRepository> mOAuthRepositoryProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Analytics> mAnalyticsProvider) {
    this.mBasketUpdateServiceProvider = mBasketUpdateServiceProvider;
    this.mOAuthRepositoryProvider = mOAuthRepositoryProvider;
    this.mUserStorageProvider = mUserStorageProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<EShopWebViewFragment> create(
      Provider<BasketUpdateService> mBasketUpdateServiceProvider,
      Provider<OAuthRepository> mOAuthRepositoryProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Analytics> mAnalyticsProvider) {
    return new EShopWebViewFragment_MembersInjector(
        mBasketUpdateServiceProvider,
        mOAuthRepositoryProvider,
        mUserStorageProvider,
        mAnalyticsProvider);
  }

  @Override
  public void injectMembers(EShopWebViewFragment instance) {
    // A null fragment fails here before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a new object or a shared one depends on how that type is scoped in the
    // component.
    instance.mBasketUpdateService = mBasketUpdateServiceProvider.get();
    instance.mOAuthRepository = mOAuthRepositoryProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  /**
   * These single-field helpers dereference instance directly, so a null fragment fails with a
   * NullPointerException on assignment.
   */
  public static void injectMBasketUpdateService(EShopWebViewFragment instance,
      Provider<BasketUpdateService> mBasketUpdateServiceProvider) {
    instance.mBasketUpdateService = mBasketUpdateServiceProvider.get();
  }

  public static void injectMOAuthRepository(EShopWebViewFragment instance,
      Provider<OAuthRepository> mOAuthRepositoryProvider) {
    instance.mOAuthRepository = mOAuthRepositoryProvider.get();
  }

  public static void injectMUserStorage(EShopWebViewFragment instance,
      Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMAnalytics(EShopWebViewFragment instance, Provider<Analytics> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }
}
