/*
 * Fills the ten injectable fields of a LoginService from Provider objects captured when the
 * injector is built. create or the constructor stores one Provider per field, and injectMembers
 * then calls get() on each one in a fixed order. It assigns each result straight to the instance's
 * fields, so those fields must be visible from this package. The static inject methods each set
 * one field from a Provider passed in, without needing an injector. Each injection calls get()
 * again, so whether instances share an object is up to each Provider.
 */
package com.esprit.espritapp.login;

import android.content.Context;

import com.esprit.espritapp.accengage.AccengageTaggingUtility;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.PromotionRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the Providers, never the objects they supply, so one injector can serve any number of
 * LoginService instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginService_MembersInjector implements MembersInjector<LoginService> {
  // Feeds LoginService.context. It is the only provider whose field name has no m prefix, and its
  // single-field setter is injectContext.
  private final Provider<Context> contextProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<ContentRepository> mContentRepositoryProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<OAuthRepository> mOAuthRepositoryProvider;

  private final Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider;

  private final Provider<BasketUpdateService> mBasketUpdateServiceProvider;

  private final Provider<BasketRepository> mBasketRepositoryProvider;

  private final Provider<CategoriesRepository> mCategoriesRepositoryProvider;

  private final Provider<PromotionRepository> mPromotionRepositoryProvider;

  // Stores each provider as given, with no null checks. A null provider shows up later, as a
  // NullPointerException when injectMembers or a static setter calls get() on it.
  public LoginService_MembersInjector(
      Provider<Context> contextProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<ContentRepository> mContentRepositoryProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<OAuthRepository> mOAuthRepositoryProvider,
      Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider,
      Provider<BasketUpdateService> mBasketUpdateServiceProvider,
      Provider<BasketRepository> mBasketRepositoryProvider,
      Provider<CategoriesRepository> mCategoriesRepositoryProvider,
      Provider<PromotionRepository> mPromotionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.mUserStorageProvider = mUserStorageProvider;
    this.mContentRepositoryProvider = mContentRepositoryProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mOAuthRepositoryProvider = mOAuthRepositoryProvider;
    this.mAccengageTaggingUtilityProvider = mAccengageTaggingUtilityProvider;
    this.mBasketUpdateServiceProvider = mBasketUpdateServiceProvider;
    this.mBasketRepositoryProvider = mBasketRepositoryProvider;
    this.mCategoriesRepositoryProvider = mCategoriesRepositoryProvider;
    this.mPromotionRepositoryProvider = mPromotionRepositoryProvider;
  }

  // Returns the injector under the MembersInjector<LoginService> interface, so callers need only
  // that interface. The arguments pass through unchanged and in the constructor's order.
  public static MembersInjector<LoginService> create(
      Provider<Context> contextProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<ContentRepository> mContentRepositoryProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<OAuthRepository> mOAuthRepositoryProvider,
      Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider,
      Provider<BasketUpdateService> mBasketUpdateServiceProvider,
      Provider<BasketRepository> mBasketRepositoryProvider,
      Provider<CategoriesRepository> mCategoriesRepositoryProvider,
      Provider<PromotionRepository> mPromotionRepositoryProvider) {
    return new LoginService_MembersInjector(
        contextProvider,
        mUserStorageProvider,
        mContentRepositoryProvider,
        mAnalyticsProvider,
        mOAuthRepositoryProvider,
        mAccengageTaggingUtilityProvider,
        mBasketUpdateServiceProvider,
        mBasketRepositoryProvider,
        mCategoriesRepositoryProvider,
        mPromotionRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mContentRepository = mContentRepositoryProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
    instance.mOAuthRepository = mOAuthRepositoryProvider.get();
    instance.mAccengageTaggingUtility = mAccengageTaggingUtilityProvider.get();
    instance.mBasketUpdateService = mBasketUpdateServiceProvider.get();
    instance.mBasketRepository = mBasketRepositoryProvider.get();
    instance.mCategoriesRepository = mCategoriesRepositoryProvider.get();
    instance.mPromotionRepository = mPromotionRepositoryProvider.get();
  }

  // Sets one field and ignores the other nine providers. Unlike injectMembers it has no null
  // check. With a null instance, the Java evaluation order for field assignment runs
  // contextProvider.get() first, and only then throws the NullPointerException.
  public static void injectContext(
      LoginService instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  // Same pattern as injectContext: one field, no null guard on the instance.
  public static void injectMUserStorage(
      LoginService instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMContentRepository(
      LoginService instance, Provider<ContentRepository> mContentRepositoryProvider) {
    instance.mContentRepository = mContentRepositoryProvider.get();
  }

  public static void injectMAnalytics(
      LoginService instance, Provider<Analytics> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  public static void injectMOAuthRepository(
      LoginService instance, Provider<OAuthRepository> mOAuthRepositoryProvider) {
    instance.mOAuthRepository = mOAuthRepositoryProvider.get();
  }

  public static void injectMAccengageTaggingUtility(
      LoginService instance, Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider) {
    instance.mAccengageTaggingUtility = mAccengageTaggingUtilityProvider.get();
  }

  public static void injectMBasketUpdateService(
      LoginService instance, Provider<BasketUpdateService> mBasketUpdateServiceProvider) {
    instance.mBasketUpdateService = mBasketUpdateServiceProvider.get();
  }

  public static void injectMBasketRepository(
      LoginService instance, Provider<BasketRepository> mBasketRepositoryProvider) {
    instance.mBasketRepository = mBasketRepositoryProvider.get();
  }

  public static void injectMCategoriesRepository(
      LoginService instance, Provider<CategoriesRepository> mCategoriesRepositoryProvider) {
    instance.mCategoriesRepository = mCategoriesRepositoryProvider.get();
  }

  // Like the other static setters, it can be called on its own for one field without building an
  // injector.
  public static void injectMPromotionRepository(
      LoginService instance, Provider<PromotionRepository> mPromotionRepositoryProvider) {
    instance.mPromotionRepository = mPromotionRepositoryProvider.get();
  }
}
