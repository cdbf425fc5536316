/*
 * Builds intents for the app's own screens, in-app web views, the external browser and the system
 * settings page, and starts them from a caller-supplied Context, Activity or Fragment. Nearly
 * every method returns silently when that caller is null. URLs come from the locale storage's
 * country configuration or the user repository's country data. Most are passed through analytics
 * to gain tracking parameters, and a relative path gets an e-shop host prefixed. Screens whose
 * result matters are started for a result with a request code, so the caller's onActivityResult
 * can match them, and openSettingsApp ends the whole process.
 */
package com.esprit.espritapp.presentation.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.browser.AppBrowserActivity;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.model.CountryConfigurationUrls;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.model.SMACReservationSummary;
import com.esprit.espritapp.domain.model.SMACStoreSearchData;
import com.esprit.espritapp.domain.repository.LocaleStorage;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.login.LoginActivity;
import com.esprit.espritapp.login.PasswordForgottenActivity;
import com.esprit.espritapp.login.RegistrationActivity;
import com.esprit.espritapp.presentation.view.basket.BasketContainerActivity;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewActivity;
import com.esprit.espritapp.presentation.view.feedback.FeedbackActivity;
import com.esprit.espritapp.presentation.view.filter.FilterActivity;
import com.esprit.espritapp.presentation.view.imagegallery.ImageGalleryActivity;
import com.esprit.espritapp.presentation.view.languagechooser.LanguageChooseActivity;
import com.esprit.espritapp.presentation.view.lookbook.LookbookActivity;
import com.esprit.espritapp.presentation.view.missingproduct.MoreOptionsActivity;
import com.esprit.espritapp.presentation.view.myorders.MyOrdersActivity;
import com.esprit.espritapp.presentation.view.reservation.ReservationSummaryActivity;
import com.esprit.espritapp.presentation.view.reservation.ReservationSummaryView;
import com.esprit.espritapp.presentation.view.review.ReviewActivity;
import com.esprit.espritapp.presentation.view.search.SearchActivity;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultActivity;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;
import com.esprit.espritapp.presentation.view.storesearch.StoreSearchActivity;
import com.esprit.espritapp.presentation.view.webviewframe.WebViewFrameActivity;
import com.esprit.espritapp.startup.WelcomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Class for handling all the procedures to call activities as well as the exit logic.
 */


public class ActivityNavigator {
    /**
     * The user repository supplies per-country data and the ISO code, the locale storage supplies
     * configured URLs, and analytics appends tracking parameters to some of those URLs.
     */
    private final UserRepository mUserRepository;
    private final LocaleStorage mLocaleStorage;
    private final Analytics mAnalytics;

    public ActivityNavigator(UserRepository userRepository,
                             LocaleStorage localeStorage,
                             Analytics analytics) {
        mUserRepository = userRepository;
        mLocaleStorage = localeStorage;
        mAnalytics = analytics;
    }

    /**
     * MainActivity is started even when the content cannot be parsed; the intent then simply
     * carries no data.
     */
    public void openMainActivityWithContent(Context context, String content) {
        if (context == null) {
            return;
        }

        Intent intentMain = new Intent(context, MainActivity.class);

        try {
            // If Uri.parse throws, the exception is logged and the intent keeps no data.
            intentMain.setData(Uri.parse(content));
        } catch (Exception e) {
            Timber.e(e, "Cannot parse the content: %s", content);
        }

        context.startActivity(intentMain);
    }

    public void openRegistrationPage(Context context) {
        if (context == null) {
            return;
        }


        final String title = context.getString(R.string.header_registration);
        final String freeRegistrationUrl = mLocaleStorage.getCountryConfiguration().getUrls().getFreeRegistration();

        // An Asia-Pacific country, or a missing free-registration URL, uses the native
        // registration screen. Every other case opens the configured URL in the in-app web view.
        if (mUserRepository.getCountryData().isAsiaPacific() || TextToolsKt.isNullOrEmpty(freeRegistrationUrl)) {
            context.startActivity(RegistrationActivity.getCallingIntent(context, "subsequent", title));
            return;
        }

        // These header parameters reach the web view together with the host path below. The
        // language value is the user's generic ISO code.
        final ArrayList<String> headerParams = new ArrayList<>();
        headerParams.add("appaccess=1");
        headerParams.add("language=" + mUserRepository.getGenericIsoCode());

        final Uri freeRegistrationUri = Uri.parse(freeRegistrationUrl);
        final String freeRegistrationHostPath = freeRegistrationUri.getAuthority() + "/" + freeRegistrationUri.getPathSegments().get(0);

        // The back navigation item is hidden for the registration page.
        openWebPage(context, title, freeRegistrationUrl, false, freeRegistrationHostPath, headerParams);
    }

    public void openLoginPage(Activity activity, String origin) {
        if (activity == null) {
            return;
        }
        Intent intent = LoginActivity.getCallingIntent(activity, origin);
        // CLEAR_TOP reuses a LoginActivity already in the task and removes the activities above it
        // instead of stacking a second login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The caller receives the login outcome in onActivityResult under LOGIN_REQUEST_CODE.
        activity.startActivityForResult(intent, LoginActivity.LOGIN_REQUEST_CODE);
    }

    public void openLoginPage(Fragment fragment, String origin) {
        // The intent is built from the host activity, so a fragment that is not attached yet is
        // skipped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = LoginActivity.getCallingIntent(fragment.getActivity(), origin);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started through the fragment, so the result goes to the fragment's own onActivityResult
        // rather than only to the activity's.
        fragment.startActivityForResult(intent, LoginActivity.LOGIN_REQUEST_CODE);
    }

    public void openTermsAndConditions(Context context) {
        if (context == null) {
            return;
        }

        final String url = mLocaleStorage.getCountryConfiguration().getUrls().getTermsAndConditions();
        // Tracking parameters are appended before the URL is opened in the app browser; the "x"
        // argument is passed through unchanged.
        final String finalUrl = mAnalytics.addAnalyticsParamsToUrl(url);
        Timber.d("WebtrekkContext: tnc_url: " + finalUrl);
        context.startActivity(AppBrowserActivity.getCallingIntent(context,
                finalUrl,
                "x",
                context.getString(R.string.header_termsAndCondition)));
    }

    public void openPrecard(Context context) {
        if (context == null) {
            return;
        }

        final LocaleItem localeData = mUserRepository.getCountryData();
        // The precard page uses the country's registration URL and the WithMc variant of the
        // analytics parameters.
        final String url = mAnalytics.addAnalyticsParamsToUrlWithMc(localeData.getRegistrationUrl());
        Timber.d("WebtrekkContext: registration_url: " + url);
        context.startActivity(AppBrowserActivity.getCallingIntent(context,
                url,
                "subsequent",
                context.getString(R.string.header_precard)));
    }

    public void openDataProtection(Context context) {
        if (context == null) {
            return;
        }

        final CountryConfigurationUrls configUrls = mLocaleStorage.getCountryConfiguration().getUrls();
        String dataPrivacyUrl = configUrls.getDataPrivacy();

        // A relative path is resolved against the live e-shop host
        if (dataPrivacyUrl.startsWith("/")) {
            dataPrivacyUrl = "http://" + configUrls.getEshopHostLive() + dataPrivacyUrl;
        }

        final String url = mAnalytics.addAnalyticsParamsToUrl(dataPrivacyUrl);
        Timber.d("WebtrekkContext: privacy_url: " + url);
        context.startActivity(AppBrowserActivity.getCallingIntent(context, url, "x", context.getString(R.string.header_privacyPolicy)));
    }

    public void openPWForgottenPage(Context context, final String username) {
        if (context == null) {
            return;
        }
        // The username is handed to the password screen, together with the same "subsequent"
        // argument that other screens receive.
        context.startActivity(PasswordForgottenActivity.getCallingIntent(context, "subsequent", context.getString(R.string.header_pwForgotten), username));
    }

    public void openBenefits(Context context) {
        if (context == null) {
            return;
        }
        final String currentCountryBenefits = mLocaleStorage.getCountryConfiguration().getUrls().getBenefits();
        // The configured benefits value is appended to a fixed portal prefix, so a value of "de"
        // gives ".../portal/de".
        context.startActivity(AppBrowserActivity.getCallingIntent(context,
                "https://benefits.example/portal/" + currentCountryBenefits,
                "subsequent",
                context.getString(R.string.header_benefits)));
    }

    public final void openProductGalleryScreen(Activity activity, ArrayList<String> highResImages,
                                               int currentImagePosition, String productTitle) {
        if (activity == null) {
            return;
        }
        // Callers identify the gallery's result by request code ImageGalleryActivity.REQUEST_CODE.
        activity.startActivityForResult(ImageGalleryActivity.getIntent(activity, highResImages, currentImagePosition, productTitle), ImageGalleryActivity.REQUEST_CODE);
    }


    public void openProductReviewsScreen(Context context, String styleNumber) {
        if (context == null) {
            return;
        }
        context.startActivity(ReviewActivity.getIntent(context, styleNumber));
    }

    public void openMoreOptions(Context context, String styleNumber, String title, String price) {
        if (context == null) {
            return;
        }
        context.startActivity(MoreOptionsActivity.getIntent(context, styleNumber, title, price));
    }

    public void openLookbook(Context context, String lookbookId) {
        if (context == null) {
            return;
        }
        context.startActivity(LookbookActivity.getIntent(context, lookbookId));

    }

    /**
     * Each short overload checks the context and then delegates to the seven-argument form,
     * filling the missing post data, host and header parameters with null.
     */
    public void openWebPage(Context context,
                            String title,
                            String url,
                            boolean backNavMenuItemVisibility) {

        if (context == null) {
            return;
        }

        openWebPage(context, title, url, null, backNavMenuItemVisibility, null, null);
    }

    public void openWebPage(Context context,
                            String title,
                            String url,
                            String postData,
                            boolean backNavMenuItemVisibility) {

        if (context == null) {
            return;
        }

        openWebPage(context, title, url, postData, backNavMenuItemVisibility, null, null);
    }

    public void openWebPage(Context context,
                            String title,
                            String url,
                            boolean backNavMenuItemVisibility,
                            String host,
                            ArrayList<String> headerParams) {

        if (context == null) {
            return;
        }

        openWebPage(context, title, url, null, backNavMenuItemVisibility, host, headerParams);
    }

    /**
     * The only overload that actually builds the WebViewFrameActivity intent; all the others end
     * up here.
     */
    public void openWebPage(Context context,
                            String title,
                            String url,
                            String postData,
                            boolean backNavMenuItemVisibility,
                            String host,
                            ArrayList<String> headerParams) {

        if (context == null) {
            return;
        }

        // Every optional argument goes into the intent unchanged, including nulls.
        context.startActivity(WebViewFrameActivity.getIntent(context, title, url, postData, backNavMenuItemVisibility, host, headerParams));
    }

    public void openSingleProductScreen(Activity context,
                                        String styleNumber,
                                        String colorNumber,
                                        Analytics.ProductNavigationSource navigationSource) {
        // Delegates with both eanCode and campaignId left null.
        openSingleProductScreen(context, styleNumber, colorNumber, null, null, navigationSource);
    }

    public void openSingleProductScreen(Activity activity,
                                        String styleNumber,
                                        String colorNumber,
                                        String eanCode,
                                        Analytics.ProductNavigationSource navigationSource) {
        // Delegates with only the campaignId left null.
        openSingleProductScreen(activity, styleNumber, colorNumber, eanCode, null, navigationSource);
    }


    public void openSingleProductScreen(Activity activity,
                                        String styleNumber,
                                        String colorNumber,
                                        String eanCode,
                                        String campaignId,
                                        Analytics.ProductNavigationSource navigationSource) {
        if (activity == null) {
            return;
        }

        activity.startActivity(SingleProductActivity.getIntent(
                activity,
                styleNumber,
                colorNumber,
                eanCode,
                campaignId,
                navigationSource));
        // The transition override must follow startActivity directly. It makes the product screen
        // slide up while the current one fades out.
        activity.overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out);
    }

    public void openChooseCountryScreen(Context context, String languageCode, String countryCode) {
        if (context == null) {
            return;
        }
        // Language and country codes are forwarded as given, together with a fixed false flag.
        context.startActivity(LanguageChooseActivity.getStartIntent(context, languageCode, countryCode, false));
    }

    public void startMainActivity(Context context, Uri data, String action) {
        if (context == null) {
            return;
        }

        Intent startIntent = new Intent(context, MainActivity.class);
        // Data and action are copied onto the intent as given, so either one may be null.
        startIntent.setData(data);
        startIntent.setAction(action);

        context.startActivity(startIntent);
    }


    public void openAlternateEShopWebView(Context context) {
        if (context == null) {
            return;
        }

        final LocaleItem currentCountry = mUserRepository.getCountryData();
        String alternateLink = currentCountry.getEshopUrl();
        // A relative path is resolved against the configured e-shop host
        if (alternateLink.startsWith("/")) {
            alternateLink = "http://" +
                    DevSettings.getDevSettings().getEshopHost(currentCountry.getEshopHost()) +
                    alternateLink;
        }

        // ACTION_VIEW gives the link to whatever app handles it, typically the external browser,
        // rather than to the in-app web view.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alternateLink)));
    }

    public void openShare(Context context) {
        if (context == null) {
            return;
        }

        // A plain-text send intent wrapped in a chooser, so the user picks the target app every
        // time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.legacyOCM_button_share)));
    }

    public void openStories(Context context, String storiesLink) {
        if (context == null) {
            return;
        }

        // Decoding runs only for links that contain a percent escape. For example, "a%2Fb" becomes
        // "a/b" before it is parsed.
        if (storiesLink.contains("%")) {
            try {
                // If decoding fails, the error is logged and the link opens undecoded.
                storiesLink = URLDecoder.decode(storiesLink, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Timber.e(e);
            }
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storiesLink)));
    }

    public void openFeedback(Context context) {
        if (context == null) {
            return;
        }

        final CountryConfigurationUrls configUrls = mLocaleStorage.getCountryConfiguration().getUrls();
        // Analytics parameters are added first, and the relative-path check below then runs on the
        // resulting string.
        String feedbackFormUrl = mAnalytics.addAnalyticsParamsToUrl(configUrls.getFeedbackForm());
        // A relative feedback URL gets the host that DevSettings returns for the configured live
        // e-shop host.
        if (feedbackFormUrl.startsWith("/")) {
            feedbackFormUrl = "http://" + DevSettings.getDevSettings().getEshopHost(configUrls.getEshopHostLive()) + feedbackFormUrl;
        }
        Timber.d("WebtrekkContext: feedbackFormUrl: " + feedbackFormUrl);
        context.startActivity(FeedbackActivity.getCallingIntent(context, feedbackFormUrl, "x", context.getString(R.string.header_feedback)));
    }

    public void openSettingsApp(Context context) {
        if (context == null) {
            return;
        }
        Timber.d("openSettingsApp");
        //Open the specific App Info page:
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        // Targets this app's own details page in the system settings, using the package URI built
        // above.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(packageUri);
        // NEW_TASK is required because the start goes through the application context, which is
        // not an Activity. The other two flags keep that settings page out of the recents list and
        // the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The settings page is started before the calling activity finishes and System.exit ends
        // the process, so no code after the exit call runs.
        context.getApplicationContext().startActivity(intent);

        //Finish Activity
        if (context instanceof Activity)
            ((Activity) context).finish();

        //Completely exit the app
        System.exit(0);
    }

//    ################### Browser Intent ##################

    public void openBrowser(final Context context, final Uri uri) {
        if (context == null) {
            return;
        }

        // The URI opens in whichever app handles ACTION_VIEW for it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void openFilter(Activity activity, int requestCode, long categoryId, String searchKeyword) {
        if (activity == null) {
            return;
        }
        // The caller chooses the request code and must check for the same code in onActivityResult
        // to read the chosen filters.
        activity.startActivityForResult(FilterActivity.getIntent(activity, categoryId, searchKeyword), requestCode);
    }

    public void openCategoryOverviewPage(final Context context, final long categoryId) {
        if (context == null) {
            return;
        }

        context.startActivity(CategoryOverviewActivity.getInstance(context, categoryId));
    }

    public void openBasketScreen(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(BasketContainerActivity.getCallingIntent(context));
    }

    public void openShippingInfo(Context context) {
        if (context == null) {
            return;
        }

        final CountryConfigurationUrls configUrls = mLocaleStorage.getCountryConfiguration().getUrls();
        // Opens the standard shipping URL in the web view and sends the shipping_info_post_data
        // string as POST data, with the back navigation item hidden.
        openWebPage(context,
                context.getString(R.string.shipping_cost_highlight),
                configUrls.getStandardShipping(),
                context.getString(R.string.shipping_info_post_data),
                false);
    }

    public void openWelcomeActivity(Context context, Uri data) {
        // Has no null check, so the context must not be null. The same data is passed to the
        // factory and also set directly on the returned intent.
        context.startActivity(WelcomeActivity.getStartIntent(context, data).setData(data));
    }

    // ------ Map the events to Search
    public void openSearch(Context context) {
        if (context == null) {
            return;
        }

        context.startActivity(SearchActivity.getStartIntent(context));
    }

    public void openSearchResult(Context context, String queryString) {
        if (context == null) {
            return;
        }

        context.startActivity(SearchResultActivity.getStartIntent(context, queryString));
    }

    public void openMyOrders(Context context) {
        if (context == null) {
            return;
        }

        context.startActivity(MyOrdersActivity.Factory.getIntent(context));
    }

    public void openSmacStoreSearch(Context context, SMACStoreSearchData searchData) {
        if (context == null) {
            return;
        }

        context.startActivity(StoreSearchActivity.getStartIntent(context, searchData));
    }

    public void openReservationSummaryActivity(Activity activity, final SMACReservationSummary summary) {
        if (activity == null) {
            return;
        }

        // This starts the same screen as openSmacReservationSummary but uses request code RESERVATION_COMPLETE_CALLBACK, so
        // onActivityResult can tell the two entry points apart.
        activity.startActivityForResult(ReservationSummaryActivity.getIntent(activity, summary), ReservationSummaryView.RESERVATION_COMPLETE_CALLBACK);
    }

    public final void openSmacReservationSummary(Activity activity, final SMACReservationSummary summary) {
        if (activity == null) {
            return;
        }

        // Request code ReservationSummaryActivity.REQUEST_CODE identifies this entry point's result.
        activity.startActivityForResult(ReservationSummaryActivity.getIntent(activity, summary), ReservationSummaryActivity.REQUEST_CODE);
    }

}
