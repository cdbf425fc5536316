/*
 * Drives the main activity's screen changes by swapping fragments in one container view,
 * R.id.main_fragment_wrapper, through the activity's support FragmentManager. Two kinds of
 * transition are used. Top-level screens (start page, categories, basket, scanner) replace the
 * current content with no back-stack entry. Detail screens are added on top with a back-stack
 * entry, so Back removes them. Most web screens take a URL from stored country data, prefix a host
 * when it is a relative path, append tracking parameters through Analytics, and pass it to an app
 * browser or eshop web view fragment; pending transactions are executed right away so each change
 * is applied before the call returns.
 */
package com.esprit.espritapp.presentation.navigation;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.browser.AppBrowserFragment;
import com.esprit.espritapp.browser.BaseWebViewFragment;
import com.esprit.espritapp.customer.CustomerServiceFragment;
import com.esprit.espritapp.customer.MyAccountFragment;
import com.esprit.espritapp.customer.MyDataFragment;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.dev.DevSettingsFragment;
import com.esprit.espritapp.domain.model.CountryConfiguration;
import com.esprit.espritapp.domain.model.CountryConfigurationUrls;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.LocaleStorage;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.epoints.EpointCalculatorFragment;
import com.esprit.espritapp.epoints.MyEpointsFragment;
import com.esprit.espritapp.eshop.EShopWebViewFragment;
import com.esprit.espritapp.presentation.location.LocationPermissionRequest;
import com.esprit.espritapp.presentation.utils.UrlUtils;
import com.esprit.espritapp.presentation.view.basket.BasketFragment;
import com.esprit.espritapp.presentation.view.category.CategoryFragment;
import com.esprit.espritapp.presentation.view.startpage.StartPageFragment;
import com.esprit.espritapp.presentation.view.storefinder.StorefinderFragment;
import com.esprit.espritapp.promo.ConvertVoucherFragment;
import com.esprit.espritapp.promo.NewsletterFragment;
import com.esprit.espritapp.promo.SpecialsFragment;
import com.esprit.espritapp.scanner.ScannerFragment;
import com.esprit.espritapp.settings.SettingsFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import timber.log.Timber;

public class Navigator {

    /**
     * Hosts the fragment container and also supplies string resources, the permission-request
     * context and keyboard handling.
     */
    private final MainActivity mActivity;

    /**
     * Appends tracking parameters to outgoing web URLs and sets the storefinder page name.
     */
    private final Analytics mAnalytics;

    /**
     * Source of the app version and build that are added to the storefinder URL.
     */
    private final AppDefaultsRepository mAppDefaultsRepository;

    /**
     * Provides the LocaleItem country data (live chat, terms, FAQ, basket) and the country code
     * used in the storefinder page name.
     */
    private final UserStorage mUserStorage;

    /**
     * Provides the CountryConfiguration whose URLs feed the imprint, withdrawal, contact form and
     * storefinder screens.
     */
    private final LocaleStorage mLocaleStorage;


    public Navigator(MainActivity activity, Analytics analytics,
                     AppDefaultsRepository appDefaultsRepository, UserStorage userStorage,
                     LocaleStorage localeStorage) {
        mActivity = activity;
        mAnalytics = analytics;
        mAppDefaultsRepository = appDefaultsRepository;
        mUserStorage = userStorage;
        mLocaleStorage = localeStorage;
    }

    /*
     * Private navigation functions
     */
    private FragmentManager getFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    /**
     * Pushes a fragment over the current one with a fade and a back-stack entry, so Back removes
     * it again. commit() throws IllegalStateException once the activity has saved its state; that
     * is caught and logged rather than crashing. executePendingTransactions then applies the
     * commit synchronously, so the fragment is attached when this returns.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.add(R.id.main_fragment_wrapper, fragment, tag);
        transaction.addToBackStack(null);
        try {
            transaction.commit();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }

    /**
     * Swaps the container's content for a top-level screen without a back-stack entry, so Back
     * does not return to the replaced fragment. The tag is the fragment's simple class name, which
     * openScannerScreen relies on to find an existing ScannerFragment. commitAllowingStateLoss
     * lets the swap go through even after state is saved, and the before and after logs show the
     * back-stack depth, which a plain replace leaves unchanged.
     */
    @SuppressLint("ResourceType")
    private void replaceFragment(Fragment fragment) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Timber.i("stack before %1$d", manager.getBackStackEntryCount());
        transaction.setCustomAnimations(R.animator.fragment_fade_in, R.animator.fragment_fade_out);
        transaction.replace(R.id.main_fragment_wrapper, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
        Timber.i("stack after %1$d", manager.getBackStackEntryCount());
    }

    /*
     * public navigation functions
     */

    public void openStartPage() {
        Timber.d("openStartPage");
        // The back stack is emptied first so the start page becomes the only screen and Back
        // cannot reach older added fragments.
        clearBackstack();
        replaceFragment(StartPageFragment.getInstance());
    }

    /**
     * Pops every back-stack entry synchronously. The count is read once before the loop, and each
     * popBackStackImmediate removes one entry, so 3 entries take 3 pops and leave the stack empty.
     * With an empty stack the loop does not run.
     */
    private void clearBackstack(){
        FragmentManager fm = getFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        for (int i = 0; i<backStackCount;i++){
            fm.popBackStackImmediate();
        }
    }

    /**
     * Opens the eshop web view with an empty origin view, as an added back-stack screen with the
     * back-arrow toolbar.
     */
    public void openEShopWebView(String loadUrl) {
        openEShopWebView(loadUrl, "");
    }

    public void openEShopWebView(String loadUrl, String currentView) {
        openEShopWebView(loadUrl, currentView, true, null, null);
    }

    /**
     * Same as the two-argument form, but the search term is passed to the web view fragment.
     */
    public void openSearchResults(String loadUrl, String currentView, String searchTerm) {
        openEShopWebView(loadUrl, currentView, true, searchTerm, null);
    }

    /**
     * Shared builder for eshop web views. The URL first gets tracking parameters from
     * addAnalyticsParamsToUrlWithMc, and a null toolbarStyle falls back to BACK. When
     * addToBackStack is true, the fragment is added under the tag "eshop_webview_fragment" and
     * Back returns to the previous screen. When it is false, the fragment replaces the content
     * with no back-stack entry; the web basket uses this path.
     */
    private void openEShopWebView(String loadUrl, String currentView, boolean addToBackStack, String searchTerm, BaseWebViewFragment.ToolbarStyle toolbarStyle) {
        Timber.d("openEShopWebView: loadUrl: " + loadUrl);
        Timber.d("openEShopWebView: origin: " + currentView);

        String baseUrl = mAnalytics.addAnalyticsParamsToUrlWithMc(loadUrl);
        if (toolbarStyle == null) {
            toolbarStyle = BaseWebViewFragment.ToolbarStyle.BACK;
        }

        EShopWebViewFragment eShopWebViewFragment = EShopWebViewFragment.getInstance(currentView, baseUrl, toolbarStyle, searchTerm);
        eShopWebViewFragment.setHeaderType("subsequent");
        if(addToBackStack){
            addFragment(eShopWebViewFragment, "eshop_webview_fragment");
        }else{
            replaceFragment(eShopWebViewFragment);
        }

        Timber.d("openEShopWebView: eshopUrl: " + baseUrl);
    }

    public void openDigitalWallet(String s1, String s2){

    }

    /**
     * The permission check lives in MainActivity; this method only forwards the call.
     */
    public void openScannerWithPermissionCheck() {
        mActivity.openScannerWithPermissionCheck();
    }

    public void openScannerScreen() {
        // Reuses a ScannerFragment still attached under its class-name tag, which replaceFragment
        // assigns, and otherwise creates one. The title and header type are set again in both
        // cases before the replace.
        Fragment fragment = getFragmentManager().findFragmentByTag(ScannerFragment.class.getSimpleName());
        if(fragment == null){
            fragment = new ScannerFragment();
        }
        ((ScannerFragment) fragment).setWindowTitle(getString(R.string.header_scanner));
        ((ScannerFragment) fragment).setHeaderType("default");
        replaceFragment(fragment);
    }

    /**
     * Shows a scan result URL in an eshop web view. Unlike replaceFragment, this replace is
     * recorded on the back stack, so Back restores the replaced screen. No tracking parameters are
     * added, unlike openEShopWebView. The origin view is empty and the toolbar uses the back
     * arrow.
     */
    public void openScanResult(String scanResult) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        EShopWebViewFragment fragment = EShopWebViewFragment.getInstance("", scanResult, BaseWebViewFragment.ToolbarStyle.BACK);
        fragment.setHeaderType("subsequent");
        transaction.replace(R.id.main_fragment_wrapper, fragment, "eshop_webview_fragment");
        transaction.addToBackStack(null);
        try {
            transaction.commit();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }

    /**
     * A new account screen replaces the content on each call, without a back-stack entry.
     */
    public void openMyAccountScreen() {
        MyAccountFragment fragment = new MyAccountFragment();
        fragment.setWindowTitle(getString(R.string.header_myAccount));
        fragment.setHeaderType("subsequent");
        replaceFragment(fragment);
    }

    public void openMyEpoints(String currentView) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The lookup by tag only chooses the log message. A new MyEpointsFragment is created and
        // added on top whatever the lookup finds, with its own back-stack entry.
        Fragment fragment = manager.findFragmentByTag("my_epoints_fragment");
        if (fragment != null) {
            Timber.d("my_epoints_fragment exists");
        } else {
            Timber.d("creating my_epoints_fragment");
        }

        fragment = new MyEpointsFragment();

        ((MyEpointsFragment) fragment).setWindowTitle(getString(R.string.header_myEpoints));
        ((MyEpointsFragment) fragment).setHeaderType("subsequent");

        // Coming from "myaccount" slides the screen in from the right, with separate pop
        // animations for Back; any other origin fades. currentView must be non-null, because
        // equals is called on it.
        if (currentView.equals("myaccount")) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        transaction.add(R.id.main_fragment_wrapper, fragment, "my_epoints_fragment");
        transaction.addToBackStack(null);
        try {
            // commitAllowingStateLoss lets the add proceed after the activity's state is saved;
            // the catch only logs any IllegalStateException that is still raised.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }

    public void openConvertVoucher(String currentView) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // As in openMyEpoints, the tag lookup only affects logging and a fresh instance is always
        // added.
        Fragment fragment = manager.findFragmentByTag("convert_voucher_fragment");
        if (fragment != null) {
            Timber.d("convert_voucher_fragment exists");
        } else {
            Timber.d("creating convert_voucher_fragment");
        }

        fragment = new ConvertVoucherFragment();

        ((ConvertVoucherFragment) fragment).setWindowTitle(getString(R.string.header_convertVoucher));
        ((ConvertVoucherFragment) fragment).setHeaderType("subsequent");

        // The voucher screen slides in only when opened from "epoints"; every other origin fades.
        if (currentView.equals("epoints")) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        transaction.add(R.id.main_fragment_wrapper, fragment, "convert_voucher_fragment");
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }

    public void openEpointsCalculator(String currentView) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragment = manager.findFragmentByTag("epoint_calculator_fragment");
        if (fragment != null) {
            Timber.d("epoint_calculator_fragment exists");
        } else {
            Timber.d("creating epoint_calculator_fragment");
        }

        fragment = new EpointCalculatorFragment();

        ((EpointCalculatorFragment) fragment).setWindowTitle(getString(R.string.header_calculator));
        ((EpointCalculatorFragment) fragment).setHeaderType("subsequent");

        // Like the voucher screen, the calculator slides in only from "epoints".
        if (currentView.equals("epoints")) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        transaction.add(R.id.main_fragment_wrapper, fragment, "epoint_calculator_fragment");
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }

    public void openMyData(String currentView) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragment = manager.findFragmentByTag("my_data_fragment");
        if (fragment != null) {
            Timber.d("my_data_fragment exists");
        } else {
            Timber.d("creating my_data_fragment");
        }

        fragment = new MyDataFragment();

        ((MyDataFragment) fragment).setWindowTitle(getString(R.string.header_myData));
        ((MyDataFragment) fragment).setHeaderType("subsequent");

        // Slides only when opened from "myaccount", the same rule as the epoints screen.
        if (currentView.equals("myaccount")) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        transaction.add(R.id.main_fragment_wrapper, fragment, "my_data_fragment");
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }

    public void openNewsletter(String currentView) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The lookup only picks the log line; a new newsletter fragment is added on every call.
        Fragment fragment = manager.findFragmentByTag("newsletter_fragment");
        if (fragment != null) {
            Timber.d("newsletter_fragment exists");
        } else {
            Timber.d("creating newsletter_fragment");
        }

        fragment = new NewsletterFragment();

        ((NewsletterFragment) fragment).setWindowTitle(getString(R.string.header_newsletter));
        ((NewsletterFragment) fragment).setHeaderType("subsequent");

        if (currentView.equals("myaccount")) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        transaction.add(R.id.main_fragment_wrapper, fragment, "newsletter_fragment");
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }

    public void openCustomerService(String currentView) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragment = manager.findFragmentByTag("customer_service_fragment");
        if (fragment != null) {
            Timber.d("customer_service_fragment exists");
        } else {
            Timber.d("creating customer_service_fragment");
        }

        fragment = new CustomerServiceFragment();

        ((CustomerServiceFragment) fragment).setWindowTitle(getString(R.string.header_customerService));
        ((CustomerServiceFragment) fragment).setHeaderType("subsequent");

        // Same origin rule as the other account sub-screens: "myaccount" slides, anything else
        // fades.
        if (currentView.equals("myaccount")) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        transaction.add(R.id.main_fragment_wrapper, fragment, "customer_service_fragment");
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }


    public void openSettings(String currentView) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragment = manager.findFragmentByTag("settings_fragment");
        if (fragment != null) {
            Timber.d("settings_fragment exists");
        } else {
            Timber.d("creating settings_fragment");
        }
        fragment = new SettingsFragment();

        ((SettingsFragment) fragment).setWindowTitle(getString(R.string.header_settings));
        ((SettingsFragment) fragment).setHeaderType("subsequent");

        // Settings follow the "myaccount" slide rule; the fragment is always newly created above.
        if (currentView.equals("myaccount")) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        transaction.add(R.id.main_fragment_wrapper, fragment, "settings_fragment");
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();

    }

    /**
     * Developer settings take no origin argument and always slide in from the right.
     */
    public void openDevSettings() {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragment = manager.findFragmentByTag("devsettings_fragment");
        if (fragment != null) {
            Timber.d("devsettings_fragment exists");
        } else {
            Timber.d("creating devsettings_fragment");
        }
        fragment = new DevSettingsFragment();
        ((DevSettingsFragment) fragment).setWindowTitle(getString(R.string.header_developerSettings));
        ((DevSettingsFragment) fragment).setHeaderType("subsequent");
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        transaction.add(R.id.main_fragment_wrapper, fragment, "devsettings_fragment");
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }

    public void openSpecials(String detailId, String currentView) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragment = manager.findFragmentByTag("specials_fragment");
        if (fragment != null) {
            Timber.d("specials_fragment exists");
        } else {
            Timber.d("creating specials_fragment");
        }

        // The detail id is stored directly on the new fragment before it is attached, whether it
        // is null, empty or set.
        fragment = new SpecialsFragment();

        ((SpecialsFragment) fragment).setWindowTitle(getString(R.string.header_specials));
        ((SpecialsFragment) fragment).setHeaderType("subsequent");
        ((SpecialsFragment) fragment).detailId = detailId;

        // A null detailId always fades, and currentView is not read in that case. Otherwise the
        // screen slides when coming from "myaccount" or when detailId is non-empty. For example,
        // detailId "" from "home" fades, while detailId "42" slides from any origin.
        if (detailId == null) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (currentView.equals("myaccount") || !detailId.equals("")) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        transaction.add(R.id.main_fragment_wrapper, fragment, "specials_fragment");
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        manager.executePendingTransactions();
    }

    /**
     * Opens the URL unchanged in the app browser with header type "external", no title and the
     * fade animation; no tracking parameters are added.
     */
    public void openExternalWebView(String url) {
        openAppBrowser(url, "external_webview_fragment", "external", "", "");
    }

    public void openStories(String url, String appbar, String title) {
        Timber.d("openStories: url: " + url);
        Timber.d("openStories: target: " + appbar);
        Timber.d("openStories: title: " + title);

        String tmpLink = url;

        if(tmpLink.contains("%")){
            try{
                tmpLink = URLDecoder.decode(tmpLink, "UTF-8");
            } catch (UnsupportedEncodingException e){
                Timber.e(e);
            }
        }

        Timber.d("openStories: tmpLink: " + tmpLink);

        // Tracking parameters are added after decoding and only to links that start with "http";
        // other links pass through unchanged.
        if (tmpLink.startsWith("http")) {
            tmpLink = mAnalytics.addAnalyticsParamsToUrlWithMc(tmpLink);
        }

        Timber.d("WebtrekkContext: openStories: tmpLink: " + tmpLink);

        // appbar is only logged; the header type is always "stories", and the empty origin gives
        // the fade animation.
        openAppBrowser(tmpLink, "stories_fragment", "stories", title, "");
    }

    public void openImprint() {
        CountryConfiguration countryConfiguration = mLocaleStorage.getCountryConfiguration();

        CountryConfigurationUrls countryConfigurationUrls = countryConfiguration.getUrls();
        String imprintUrl = countryConfigurationUrls.getImprint();
        if (imprintUrl.startsWith("/")) {
            imprintUrl = "http://" + DevSettings.getDevSettings().getEshopHost(countryConfigurationUrls.getEshopHostLive()) + imprintUrl;
        }
        // Uses addAnalyticsParamsToUrl, not the WithMc variant used for eshop and storefinder
        // URLs.
        imprintUrl = mAnalytics.addAnalyticsParamsToUrl(imprintUrl);

        Timber.d("WebtrekkContext: imprintUrl: " + imprintUrl);

        openAppBrowser(imprintUrl, "imprint_fragment", "x", getString(R.string.header_imprint), "");
    }

    public void openWithdrawal() {
        CountryConfiguration countryConfiguration = mLocaleStorage.getCountryConfiguration();

        CountryConfigurationUrls countryConfigurationUrls = countryConfiguration.getUrls();
        String withdrawalUrl = countryConfigurationUrls.getWithdrawal();
        if (withdrawalUrl.startsWith("/")) {
            withdrawalUrl = "http://" + DevSettings.getDevSettings().getEshopHost(countryConfigurationUrls.getEshopHostLive()) + withdrawalUrl;
        }
        withdrawalUrl = mAnalytics.addAnalyticsParamsToUrl(withdrawalUrl);

        Timber.d("WebtrekkContext: withdrawalUrl: " + withdrawalUrl);

        openAppBrowser(withdrawalUrl, "withdrawal_fragment", "x", getString(R.string.header_withdrawal), "");
    }

    /**
     * Unlike the imprint and withdrawal screens, the URL and host come from the LocaleItem country
     * data in UserStorage, not from CountryConfiguration.
     */
    public void openLiveChat() {
        LocaleItem countryData = mUserStorage.getCountryData();

        String liveChatUrl = countryData.getLivechatUrl();
        if (liveChatUrl.startsWith("/")) {
            liveChatUrl = "http://" + DevSettings.getDevSettings().getEshopHost(countryData.getEshopHost()) + liveChatUrl;
        }

        liveChatUrl = mAnalytics.addAnalyticsParamsToUrl(liveChatUrl);

        openAppBrowser(liveChatUrl, "livechat_fragment", "x", getString(R.string.header_liveChat), "");
    }

    public void openTermsOfService() {
        LocaleItem countryData = mUserStorage.getCountryData();
        // The terms URL is a fixed service base joined with the country's terms path; there is no
        // host rewrite and no tracking parameters.
        String termsOfServiceUrl = "https://www.app-service.example/aasV4/" + countryData.getTosUrl();
        openAppBrowser(termsOfServiceUrl, "tos_fragment", "x", getString(R.string.header_termsOfService), "");
    }

    public void openFAQ(String currentView) {
        LocaleItem countryData = mUserStorage.getCountryData();
        // Built like the terms URL, but with header type "subsequent" and the caller's origin, so
        // "myaccount", "customerservice" or "login" get the slide animation.
        String faqUrl = "https://www.app-service.example/aasV4/" + countryData.getFaqUrl();
        openAppBrowser(faqUrl, "faq_fragment", "subsequent", getString(R.string.header_faq), currentView);
    }

    public void openContactForm() {
        CountryConfiguration countryConfiguration = mLocaleStorage.getCountryConfiguration();

        CountryConfigurationUrls countryConfigurationUrls = countryConfiguration.getUrls();
        String contactFormUrl = countryConfigurationUrls.getContactForm();
        if (contactFormUrl.startsWith("/")) {
            contactFormUrl = "http://" + DevSettings.getDevSettings().getEshopHost(countryConfigurationUrls.getEshopHostLive()) + contactFormUrl;
        }
        contactFormUrl = mAnalytics.addAnalyticsParamsToUrl(contactFormUrl);

        Timber.d("WebtrekkContext: contactFormUrl: " + contactFormUrl);

        // Countries of type "G" open the contact form in the eshop web view
        if (countryConfiguration.getFeatures().getCountryType().equals("G")) {
            // This overload runs the URL through addAnalyticsParamsToUrlWithMc on top of the
            // parameters added above, then opens it as a back-stack eshop web view.
            openEShopWebView(contactFormUrl);
        } else {

            openAppBrowser(contactFormUrl, "contact_form_fragment", "x", getString(R.string.header_contactForm), "");
        }
    }

    /**
     * Adds a web-based screen under the given tag with a back-stack entry, then loads the URL into
     * it. The tag "storefinder_fragment" creates a StorefinderFragment instead of a plain
     * AppBrowserFragment, and both are then handled through AppBrowserFragment. hasHeader becomes
     * the header type and title becomes the window title.
     */
    public void openAppBrowser(String url, String loadUrlTag, String hasHeader, String title, String currentView) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The lookup only selects the log message; a new fragment is always created below.
        Fragment fragment = manager.findFragmentByTag(loadUrlTag);
        if (fragment != null) {
            Timber.d("app_browser_fragment exists");
        } else {
            Timber.d("creating app_browser_fragment");
        }

        if ("storefinder_fragment".equals(loadUrlTag)) {
            fragment = StorefinderFragment.getInstance();
        } else {
            fragment = new AppBrowserFragment();
        }

        ((AppBrowserFragment) fragment).setWindowTitle(title);
        ((AppBrowserFragment) fragment).setHeaderType(hasHeader);

        // Three origins slide in from the right and all others fade. currentView must be non-null,
        // so callers without an origin pass "".
        if (currentView.equals("myaccount") || currentView.equals("customerservice") || currentView.equals("login")) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        transaction.add(R.id.main_fragment_wrapper, fragment, loadUrlTag);
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
        // The pending add is executed first, so the fragment is attached before its web view is
        // given the URL.
        manager.executePendingTransactions();
        ((AppBrowserFragment) fragment).loadWebViewWithURL(url);
    }

    public void openCategoryPage() {
        // The back stack is not cleared here, unlike the overload that takes an id, so earlier
        // added screens stay beneath the category page.
        replaceFragment(CategoryFragment.getInstance());
    }

    public void openCategoryPage(String categoryId) {
        Fragment fragment = CategoryFragment.getInstance(categoryId);
        // Clearing the back stack before the replace drops all added screens, so the category page
        // becomes the root.
        clearBackstack();
        replaceFragment(fragment);
    }

    public void openBasketScreen(){
        LocaleItem countryData = mUserStorage.getCountryData();
        // Country data marked as China opens the web basket; all other countries get the native
        // basket.
        if(countryData.isChina()) {
            String basketUrl = countryData.getBasketUrl();

            if (basketUrl.startsWith("/")) {
                String eshopHost = DevSettings.getDevSettings().getEshopHost(countryData.getEshopHost());
                Timber.d("DevSettings: setting eshop_host: " + eshopHost);
                basketUrl = "http://" + eshopHost + basketUrl;
            }

            Timber.d("WebtrekkContext: basket_url: " + basketUrl);
            // The web basket is shown with the title toolbar style instead of the back style
            openEShopWebView(basketUrl, "", false, null, BaseWebViewFragment.ToolbarStyle.TITLE);
        } else {
            openNativeBasket();
        }
    }

    /**
     * The native basket replaces the content with no back-stack entry; the true argument marks it
     * as opened from a tab.
     */
    private void openNativeBasket() {
        replaceFragment(BasketFragment.getInstance(true /* openingFromTab */));
    }

    /**
     * Asks for location permission first, and the storefinder opens only from the locationGranted
     * callback. The openSettings callback sends the activity a SETTINGS deeplink action instead.
     */
    public void openStorefinder(final String param) {
        Timber.d("openStorefinder: param: " + param);

        new LocationPermissionRequest.Builder(mActivity)
                .setCallback(new LocationPermissionRequest.LocationPermissionCallback() {
                    @Override
                    public void openSettings() {
                        mActivity.handleNavigationAction(DeeplinkManager.Deeplink.SETTINGS);
                    }

                    @Override
                    public void locationGranted() {
                        Timber.d("storefinder: permission has been granted");
                        CountryConfigurationUrls countryConfigurationUrls = mLocaleStorage.getCountryConfiguration().getUrls();

                        // The configured storefinder URL first passes through DevSettings. A
                        // relative result is prefixed with the host DevSettings derives from
                        // getWebsiteHostLive, not from the eshop live host.
                        String storefinderUrl = DevSettings.getDevSettings().getStorefinderUrl(countryConfigurationUrls.getStorefinder());
                        if (storefinderUrl.startsWith("/")) {
                            String eshopHostLive = countryConfigurationUrls.getWebsiteHostLive();
                            storefinderUrl = "http://" + DevSettings.getDevSettings().getEshopHost(eshopHostLive) + storefinderUrl;
                        }

                        // The app version and build are added before the retail flag and the
                        // tracking parameters.
                        storefinderUrl = UrlUtils.addAppVersionAndTypeToUrl(storefinderUrl, mAppDefaultsRepository.getAppVersion(), mAppDefaultsRepository.getAppBuild());
                        Timber.d("openStorefinder: storefinderUrl: " + storefinderUrl);

                        if (!param.equals("")) {
                            if (storefinderUrl.contains("?")) {
                                storefinderUrl += "&retail=1";
                            } else {
                                storefinderUrl += "?retail=1";
                            }
                        }

                        storefinderUrl = mAnalytics.addAnalyticsParamsToUrlWithMc(storefinderUrl);

                        String country = mUserStorage.getCountry();
                        // The page name is the country code plus a fixed suffix, for example "de"
                        // gives "de.com.storefinder.app". It is set before the browser opens.
                        mAnalytics.setPageNameNoPrefix(country + ".com.storefinder.app");

                        Timber.d("WebtrekkContext: openStorefinder: storefinderUrl: " + storefinderUrl);
                        // The "storefinder_fragment" tag makes openAppBrowser create a
                        // StorefinderFragment, and the empty origin gives the fade animation.
                        openAppBrowser(storefinderUrl, "storefinder_fragment", "subsequent", getString(R.string.header_storefinder), "");
                    }

                    @Override
                    public void locationNeverGranted() {

                    }

                    @Override
                    public void negativeRationalRequest() {

                    }
                })
                .build().requestPermission();
    }

    /**
     * Resolves string resources through the activity.
     */
    private String getString(int resId) {
        return mActivity.getString(resId);
    }

    public void hideKeyboard() {
        MainActivity.hideKeyboard(mActivity);
    }

}
