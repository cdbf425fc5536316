/*
 * The home screen that hosts the tab bar and the fragment container. It builds its sub-component
 * lazily, injects itself from it and then sets the bar up for the user's region, a camera
 * permission request and push registration. Links arriving in onStart, onNewIntent or a login
 * result, and every handleNavigationAction overload, are passed to the Dispatcher. The country
 * change, the promotion and the push registration run as use cases whose subscriptions go to
 * handleDisposable, with failures only logged.
 */
package com.esprit.espritapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.esprit.espritapp.AlipaySDK.AliPayClient;
import com.esprit.espritapp.accengage.AccengageTaggingUtility;
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.domain.interactor.ChangeCountryLanguageUseCase;
import com.esprit.espritapp.domain.interactor.GetGCMRegistrationIdUseCase;
import com.esprit.espritapp.domain.interactor.PromotionUseCase;
import com.esprit.espritapp.domain.model.usecase.PromotionUseCaseModel;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.gcm.SendTokenIntentService;
import com.esprit.espritapp.login.LoginActivity;
import com.esprit.espritapp.presentation.base.BaseActivity;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivityModule;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivitySubComponent;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.BackstackManager;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.esprit.espritapp.presentation.navigation.Dispatcher;
import com.esprit.espritapp.presentation.navigation.Navigator;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;
import com.esprit.espritapp.scanner.CameraPermissionRequest;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The home screen: the bottom tab bar and the container in which {@link Navigator} shows the
 * screens. Links it is started with go through the {@link Dispatcher}.
 */
public class MainActivity extends BaseActivity implements HomeActivityInterface, AliPayClient.PayCallback {

    /** The push project's sender id that GCM registers the installation for. */
    private static final String GCM_SENDER_ID = "100000000001";

    /**
     * Filled from the sub-component in injectMembers, so they are null until then.
     */
    @Inject
    InitializationService mInitializationService;
    @Inject
    OAuthRepository mOAuthRepository;
    @Inject
    AccengageTaggingUtility mAccengageTaggingUtility;
    @Inject
    EspritSecuredPrefs mSecurePreferences;
    @Inject
    UserStorage mUserStorage;
    @Inject
    Navigator mNavigator;
    @Inject
    ActivityNavigator mActivityNavigator;
    @Inject
    Dispatcher mDispatcher;
    @Inject
    ChangeCountryLanguageUseCase mChangeCountryLanguageUseCase;
    @Inject
    BackstackManager mBackstackManager;
    @Inject
    PromotionUseCase mPromotionUseCase;
    @Inject
    GetGCMRegistrationIdUseCase mGetGCMRegistrationIdUseCase;

    /**
     * Created on the first call to getMainActivitySubComponent and kept for the activity's
     * lifetime.
     */
    private MainActivitySubComponent mMainActivitySubComponent;
    private BottomBarNavigationWidget mBottomBar;
    private CameraPermissionRequest mCameraPermissionRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void injectMembers() {
        // The tab bar injects itself from this sub-component while the layout is inflated.
        getMainActivitySubComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mUserStorage and mDispatcher are used right after this call, so injection must have
        // happened by the time it returns.
        super.onCreate(savedInstanceState);
        mBottomBar = findViewById(R.id.bottom_bar);
        boolean isApac = mUserStorage.getCountryData().isAsiaPacific();
        if (isApac) {
            // Asia-Pacific users start on Home, so their bar has that tab first
            mBottomBar.setItems(R.xml.bottombar_tabs_apac);
        }
        // Called in both cases, so a non-APAC bar is told false as well as the APAC one true.
        mBottomBar.setIsApac(isApac);
        // The dispatcher gets the bar here, before onStart hands it the first link.
        mDispatcher.setBottomBar(mBottomBar);
        // When the permission is granted the scanner screen opens; otherwise the callback sends
        // the user to the system settings app.
        mCameraPermissionRequest = new CameraPermissionRequest(this,
                new CameraPermissionRequest.CameraPermissionCallback() {
                    @Override
                    public void openCamera() {
                        mNavigator.openScannerScreen();
                    }

                    @Override
                    public void openSettings() {
                        mActivityNavigator.openSettingsApp(MainActivity.this);
                    }
                });
        // Runs on each onCreate, including a recreation.
        registerForPush();
    }

    /**
     * Registers the installation for push messages; the registration id is kept and sent to the
     * member service.
     */
    private void registerForPush() {
        handleDisposable(mGetGCMRegistrationIdUseCase.execute(GCM_SENDER_ID)
                .subscribe(registrationId -> {
                    // An empty id is neither stored nor sent. The id is stored before the service
                    // starts, so the service can find it in user storage.
                    if (!registrationId.isEmpty()) {
                        mUserStorage.setPushRegistrationId(registrationId);
                        startService(new Intent(this, SendTokenIntentService.class));
                    }
                }, throwable -> Timber.e(throwable, "Push registration failed")));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A link is handled once the screens can show: the Dispatcher clears it from the intent.
        mDispatcher.handleDeepLinkUrl(getIntent());
        // The start page opens only when the container is empty; after a recreation the restored
        // fragment is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.main_fragment_wrapper) == null) {
            mNavigator.openStartPage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent, as in onStart, returns this newest intent instead of
        // the first one.
        setIntent(intent);
        mDispatcher.handleDeepLinkUrl(intent);
    }

    @Override
    public void onBackPressed() {
        // The back stack manager goes first; the default back behaviour, such as finishing the
        // activity, only applies when it returns false.
        if (!mBackstackManager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // A login opened from here hands back the link it was opened for.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or a result without data leaves navigation unchanged; otherwise the
        // returned link goes through the same path as the other navigation actions.
        if (requestCode == LoginActivity.LOGIN_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            handleNavigationAction(data.getStringExtra(LoginActivity.LINK_BUNDLE_KEY));
        }
    }

    @Override
    public MainActivitySubComponent getMainActivitySubComponent() {
        if (mMainActivitySubComponent == null) {
            // Built from the application component with a module holding this activity, so it
            // lives as long as the activity does.
            mMainActivitySubComponent = getApplicationComponent()
                    .getMainActivitySubComponent(new MainActivityModule(this));
        }
        return mMainActivitySubComponent;
    }

    @Override
    public void handleNavigationAction(String navigationAction) {
        mDispatcher.handleNavigationAction(navigationAction);
    }

    /**
     * Each of these overloads forwards straight to the Dispatcher's matching method.
     */
    public void handleNavigationAction(String navigationAction, Map<String, String> userInfo) {
        mDispatcher.handleNavigationAction(navigationAction, userInfo);
    }

    public void handleNavigationAction(DeeplinkManager.Deeplink deeplink) {
        mDispatcher.handleNavigationAction(deeplink);
    }

    public void handleNavigationAction(DeeplinkManager.Deeplink deeplink, Map<String, String> userInfo) {
        mDispatcher.handleNavigationAction(deeplink, userInfo);
    }

    public void openScannerWithPermissionCheck() {
        // The request decides which of the two callbacks set in onCreate runs.
        mCameraPermissionRequest.requestPermission();
    }

    /**
     * Leaves the current country and language: the user is logged out, the locale and user data
     * are cleared, then the chooser opens with the current choice.
     */
    public void changeCountryLanguage() {
        // Language and country are read before the use case runs because it clears the user data,
        // so the chooser still opens with the previous choice.
        String lang = mUserStorage.getLang();
        String country = mUserStorage.getCountry();
        handleDisposable(mChangeCountryLanguageUseCase.execute()
                .subscribe(() -> mActivityNavigator.openChooseCountryScreen(this, lang, country),
                        throwable -> Timber.e(throwable, "Country and language could not be reset")));
    }

    /**
     * The credentials and promotion id go into one use case model; success or failure is only
     * logged, and nothing is shown to the user.
     */
    public void usePromo(String user, String password, String promoId) {
        handleDisposable(mPromotionUseCase.execute(new PromotionUseCaseModel(user, password, promoId))
                .subscribe(() -> Timber.d("Promotion %s enabled", promoId),
                        throwable -> Timber.e(throwable, "Promotion %s not enabled", promoId)));
    }

    // The shop web view's payment (country type G): a missing signing key is reported, the result goes
    // back to the shop, whose return page shows it.
    @Override
    public void onErrorReadingBundle(String title, String message, String cancel) {
        // A dialog with only a negative button and no listener, which simply closes it.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setNegativeButton(cancel, null).show();
    }

    @Override
    public void onPayResult(String message) {
        // The payment result message is passed on to the shop's web view.
        mNavigator.openEShopWebView(message);
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard with no extra conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
