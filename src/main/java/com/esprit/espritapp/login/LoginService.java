/*
 * Runs the steps around a change of user as RxJava Completables joined with concatWith, so each
 * step starts only after the previous one completes and any error stops the rest. Login gets a
 * valid access token, logs out the OAuth session, stores the credentials, enables a login
 * promotion if one is set, applies the account's locale, updates push registration and tagging,
 * then merges baskets using the earlier token. Logout clears the stored user and basket count,
 * updates push and tagging, logs out the token and wipes WebView cookies. Most steps are wrapped
 * in Completable.defer, so their reads of UserStorage happen when the step is reached, not when
 * the chain is built.
 */
package com.esprit.espritapp.login;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.esprit.espritapp.accengage.AccengageTaggingUtility;
import com.esprit.espritapp.domain.model.ContentObject;
import com.esprit.espritapp.domain.model.LocaleData;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.model.User;
import com.esprit.espritapp.domain.model.UserData;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.PromotionRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.gcm.SendTokenIntentService;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.models.locale.LocaleUtils;

import io.reactivex.Completable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Operations before and after login or logout and other Login request.
 */

public class LoginService {
    /**
     * Used to start the token service and to update the app locale.
     */
    @Inject
    Context context;

    @Inject
    OAuthRepository mOAuthRepository;
    @Inject
    PromotionRepository mPromotionRepository;
    @Inject
    UserStorage mUserStorage;
    @Inject
    BasketRepository mBasketRepository;
    @Inject
    BasketUpdateService mBasketUpdateService;
    @Inject
    CategoriesRepository mCategoriesRepository;
    @Inject
    AccengageTaggingUtility mAccengageTaggingUtility;
    @Inject
    ContentRepository mContentRepository;
    @Inject
    Analytics mAnalytics;

    /**
     * The constructor is empty; the fields are set afterwards by members injection (see
     * LoginService_Factory), so they are still null inside it.
     */
    @Inject
    public LoginService() { /* intentionally left blank */ }

    /**
     * start the login process
     */
    @SuppressWarnings("PMD.OnlyOneReturn")
    Completable performLoginProcess(final String username, final String password) {
        // The token obtained before logout is captured here and later passed to merge as the old
        // cookie. Unlike the later steps, logout() is called as soon as the token arrives.
        return mOAuthRepository.getValidAccessToken()
                .flatMapCompletable(accessToken -> mOAuthRepository.logout()
                        .concatWith(loginUser(username, password))
                        .concatWith(Completable.defer(this::usePromo))
                        .concatWith(loginLocale())
                        .concatWith(updatePushAndAccengage())
                        .concatWith(merge(accessToken)));
    }

    /**
     * perform the full logout logic
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public Completable performLogoutProcess() {
        // Stored user data is cleared before the push and tagging update runs; the token logout
        // and cookie wipe come last.
        return logoutUser()
                .concatWith(updatePushAndAccengage())
                .concatWith(logoutToken())
                .concatWith(logoutClearCookies());
    }

    private Completable loginUser(final String username, final String password) {
        return Completable.defer(() -> Completable.fromAction(() -> {
            // store the credentials of the logged in user
            final UserData userData = mUserStorage.getUserData();
            // When the fetched user has a login card id, that id is stored as the username instead
            // of the typed one; e.g. a typed email with card id present stores the card id.
            if (TextToolsKt.isNullOrEmpty(userData.getLoginCardId())) {
                mUserStorage.setUsername(username);
            } else {
                mUserStorage.setUsername(userData.getLoginCardId());
            }

            // The fetched user's gender becomes the stored shopping preference.
            mUserStorage.setShoppingPreference(userData.getGender());
            mUserStorage.setPassword(password);
        }));
    }

    private Completable logoutUser() {
        return Completable.defer(() -> Completable.fromAction(() -> {
            // clear all user data
            mUserStorage.setPassword("");
            mUserStorage.setUsername("");
            mUserStorage.setShoppingPreference(User.Gender.FEMALE_UNKNOWN);
            mUserStorage.getUserData().clearUserData();
            mBasketUpdateService.updateBasket(0);
        }));

    }

    private Completable logoutToken() {
        // Deferred, so the logout request is made only when the chain reaches this step, after
        // logoutUser and the push update.
        return Completable.defer(() -> mOAuthRepository.logout());
    }

    /**
     * merge guest and logged in user basket
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    private Completable merge(final String oldCookie) {
        // The merged basket is discarded and any error is swallowed by onErrorComplete, so a
        // failed merge never fails the login; the first and third arguments are passed as null.
        return Completable.defer(() -> mBasketRepository.mergeBaskets(null, oldCookie, null)
                .flatMapCompletable(basket -> Completable.complete())
                .onErrorComplete());
    }

    private Completable logoutClearCookies() {
        return Completable.defer(
                () -> Completable.fromAction(() -> {
                    // No completion callback is passed; flush writes the removal to storage. The
                    // last visited shop URL is also reset to empty.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                    AppData.getAppData().setEShopLastVisitedUrl("");
                }));
    }

    private Completable loginLocale() {
        return Completable.defer(() -> Completable.fromAction(() -> {
            final UserData userData = mUserStorage.getUserData();
            String loginLanguage = userData.getLang();
            // The account country is used, falling back to the future account country when it is
            // null or empty.
            String loginCountry = userData.getCountryAccount();
            if (TextToolsKt.isNullOrEmpty(loginCountry)) {
                loginCountry = userData.getCountryAccountFuture();
            }
            LocaleItem countryData = LocaleData.Companion.getLocaleData().getLocaleItem(loginLanguage, loginCountry);
            Timber.d("countryData: " + countryData);
            if (countryData == null) {
                // When no locale item matches this language and country, the first language listed
                // for the country replaces the account language and the lookup is repeated.
                loginLanguage = LocaleData.Companion.getLocaleData().getFirstLanguageForCountry(loginCountry);
                countryData = LocaleData.Companion.getLocaleData().getLocaleItem(loginLanguage, loginCountry);
                Timber.d("countryData: " + countryData);
            } else {
                Timber.d("no available languages at all!");
            }
            mUserStorage.setCountryData(countryData);
            mUserStorage.setCountry(loginCountry);
            mUserStorage.setLang(loginLanguage);
            // Clearing the categories cache stops categories cached under the previous locale from
            // being reused.
            mCategoriesRepository.clearCache();
            Timber.d("setLanguage: loginData.locale: " + loginLanguage + "_" + loginCountry);
            LocaleUtils.updateLocale(context, loginCountry, loginLanguage);
            mAnalytics.updateLocalSettings();
        }));
    }

    @SuppressWarnings("PMD.OnlyOneReturn")
    /**
     * update push registration and accengage after user change
     */
    private Completable updatePushAndAccengage() {

        return Completable.defer(() -> Completable.fromAction(() -> {
            /* update backend with all gc messaging ids*/
            final Intent intent = new Intent(context, SendTokenIntentService.class);
            context.startService(intent);
            mAccengageTaggingUtility.updateLoggedUserInformation();
        }));
    }

    @SuppressWarnings("PMD.OnlyOneReturn")
    private Completable usePromo() {
        // A promotion is enabled only when a content page "LOGIN" exists with a non-empty promo
        // id; otherwise this completes at once. It uses the stored credentials, so the username
        // may be the login card id set by loginUser.
        final ContentObject loginPage = mContentRepository.findPage("LOGIN");
        Completable completable = Completable.complete();
        if (loginPage != null && !TextToolsKt.isNullOrEmpty(loginPage.getPromoId())) {
            Timber.d("loginPage: " + loginPage);
            final String username = mUserStorage.getUsername();
            final String password = mUserStorage.getPassword();
            completable = mPromotionRepository.enablePromotion(
                    username, password, loginPage.getPromoId());
        }
        return completable;
    }
}
