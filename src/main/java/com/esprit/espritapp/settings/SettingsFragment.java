/*
 * Builds the settings screen: onCreateView injects dependencies, inflates the layout, labels each
 * row through the base class helpers and hides rows that are not needed, based on granted
 * permissions, login state and country type. Clicks on navigation rows reach onNavItemClick, which
 * tracks an analytics action and then opens the settings app, changes country, navigates by
 * deeplink or starts logOut. The analytics row is a checkbox whose change listener writes the flag
 * to Analytics, so a row click and a direct tap both end there. logOut runs the logout Completable
 * while the loading view is shown and sends START_RELOAD when it succeeds.
 */
package com.esprit.espritapp.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.login.LoginService;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.esprit.espritapp.presentation.widget.toast.EspritToast;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsFragment extends SettingsNavigatorFragment {


    public SettingsFragment() {
        Timber.d("SettingsFragment()");
    }

    @Inject
    LoginService mLoginService;
    @Inject
    DeeplinkManager mDeeplinkManager;
    @Inject
    ActivityNavigator mActivityNavigator;
    @Inject
    Analytics mAnalytics;
    /**
     * Loading overlay used during logout; it is looked up in onCreateView, so the show and hide
     * helpers depend on that having run.
     */
    private View rl_loading_view;
    /**
     * Checkbox inside the analytics row; its change listener is the one place where the analytics
     * flag is written.
     */
    private CheckBox mAnalyticsCheckBox;


    private void redirectOnSuccess() {
        getMainActivity().handleNavigationAction(DeeplinkManager.Deeplink.START_RELOAD, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Timber.d("onCreate: ");
        // The permission checks further down use this activity field, so it must be set before
        // them.
        activity = getActivity();
        context = activity.getBaseContext();

        // Injection has to come before mAnalytics is read for the analytics row's initial state.
        App.getAppComponent().inject(this);

        mRootView = inflater.inflate(R.layout.fragment_settings, container, false);

        final SettingsFragment self = this;

        // to avoid klick throughs
        mRootView.setOnTouchListener((v, event) -> {
            Timber.d("onTouch: ");
            // Returning true consumes every touch that reaches the root view, so the touch stops
            // here and the keyboard is closed.
            hideKeyboard(self.activity);
            return true;
        });

        configureHeader();
        rl_loading_view = mRootView.findViewById(R.id.rl_loading_view);

        initNavItem(mRootView, R.id.countryButton, R.string.settings_item_changeCountry);
        initNavItem(mRootView, R.id.tosButton, R.string.legacyOCM_item_termsOfService);
        initNavItem(mRootView, R.id.cameraButton, R.string.settings_item_camera);
        initNavItem(mRootView, R.id.pushButton, R.string.settings_item_pushNotifications);
        initNavItem(mRootView, R.id.localeButton, R.string.settings_item_localisation);


        // The box starts from the current Analytics setting, and this four-argument form leaves it
        // enabled.
        initSwitchRow(mRootView, R.id.analyticsButton, R.string.settings_item_tracking, mAnalytics.isAnalyticsEnabled());
        View buttonWhite = mRootView.findViewById(R.id.analyticsButton);
        // The switch row is not set up through initNavItem, so its click listener is attached here
        // and routes to onNavItemClick directly.
        buttonWhite.setOnClickListener(this::onNavItemClick);
        mAnalyticsCheckBox = buttonWhite.findViewById(R.id.cb_value);
        // Fires on a direct tap and on setChecked from onNavItemClick. It does not fire for the
        // setChecked in initSwitchRow, because it is attached afterwards.
        mAnalyticsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Timber.d("onCheckedChanged: " + isChecked);
            self.mAnalytics.setAnalyticsEnabled(isChecked);
            Timber.d("onCheckedChanged: is analytics enabled: %b", self.mAnalytics.isAnalyticsEnabled());
        });

        initNavItem(mRootView, R.id.logoutButton, R.string.settings_item_logout);
        initNavItem(mRootView, R.id.devSettingsButton, R.string.settings_item_developerSettings);

        // Each permission row stays visible only while its permission is missing. For location,
        // the row stays unless both fine and coarse access are granted.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            hideNavItem(mRootView, R.id.cameraButton);

        // The push row is hidden in every case.
        hideNavItem(mRootView, R.id.pushButton);

        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            hideNavItem(mRootView, R.id.localeButton);

        // Logged-in users see logout but not country change, and logged-out users see the reverse.
        if (AppData.getAppData().isLoggedIn())
            hideNavItem(mRootView, R.id.countryButton);
        else
            hideNavItem(mRootView, R.id.logoutButton);


        String countryType = AppData.getAppData().countryData.getCountryType();
        LinearLayout feedback = mRootView.findViewById(R.id.feedbackButton);

        // Country types "C", "B" and "G" hide feedback, and any other value shows it with a click
        // handler. Calling equals on a null country type throws NullPointerException.
        if (countryType.equals("C") || countryType.equals("B") || countryType.equals("G"))
            feedback.setVisibility(View.GONE);
        else {
            feedback.setVisibility(View.VISIBLE);
            feedback.setOnClickListener(v -> {

                mAnalytics.trackAction(".myaccount.settings.feedback");
                mActivityNavigator.openFeedback(v.getContext());
            });
        }


        LinearLayout share = mRootView.findViewById(R.id.shareButton);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackAction(".myaccount.settings.share");

                ((MainActivity) getActivity()).handleNavigationAction("esprit://share");
            }
        });

        // Hides the loading overlay on first display; only logout shows it again.
        hideProgessBar();

        // The developer settings row is labelled above but is always hidden here, whatever the
        // other checks decided.
        View settingsItemView = mRootView.findViewById(R.id.devSettingsButton);
        settingsItemView.setVisibility(View.GONE);

        return mRootView;
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        analyticsResetContentId();
        super.onStop();
    }

    @SuppressWarnings("SameParameterValue")

    public void initSwitchRow(View parentView, int buttonId, int keyId, boolean value) {
        initSwitchRow(parentView, buttonId, keyId, value, true);
    }
    @Override

    public void onNavItemClick(View v) {

        // Every case tracks an analytics action before acting, except the permission rows and
        // developer settings; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.analyticsButton:
                mAnalytics.trackAction(".myaccount.settings.wt_optout");

                // Flips the box. The change listener then stores the new value in Analytics.
                if (mAnalyticsCheckBox.isChecked())
                    mAnalyticsCheckBox.setChecked(false);
                else mAnalyticsCheckBox.setChecked(true);
                break;
            case R.id.cameraButton:
            case R.id.localeButton:
            case R.id.pushButton:
                // All three permission rows share one action, which opens the settings app through
                // ActivityNavigator.
                mActivityNavigator.openSettingsApp(getContext());
                break;

            case R.id.countryButton:
                mAnalytics.trackAction(".myaccount.settings.selectcountry");

                ((MainActivity) getActivity()).changeCountryLanguage();
                break;

            case R.id.devSettingsButton:
                ((MainActivity) getActivity()).handleNavigationAction(DeeplinkManager.Deeplink.DEV_SETTINGS);
                break;

            case R.id.logoutButton:
                mAnalytics.trackAction(".myaccount.settings.logout");

                // Logout is not immediate, because logOut first asks for confirmation.
                logOut();
                break;


            case R.id.tosButton:
                mAnalytics.trackAction(".myaccount.settings.tos");

                ((MainActivity) getActivity()).handleNavigationAction(DeeplinkManager.Deeplink.TERMS_OF_SERVICE);
                break;
        }

    }

    /**
     * Looks up the progress bar on each call instead of caching it. It needs mRootView and
     * rl_loading_view to be set already.
     */
    private void hideProgessBar() {
        rl_loading_view.setVisibility(View.GONE);
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Sets the label, the checkbox state and its enabled flag, but attaches no click listener. The
     * row layout must contain tv_key and cb_value.
     */
    public void initSwitchRow(View parentView, int buttonId, int keyId, boolean value, boolean enabled) {
        View customView = parentView.findViewById(buttonId);
        TextView key = customView.findViewById(R.id.tv_key);
        key.setText(getString(keyId));
        ((CheckBox) customView.findViewById(R.id.cb_value)).setChecked(value);
        customView.findViewById(R.id.cb_value).setEnabled(enabled);
    }

    /**
     * Shows a confirmation dialog first; the logout starts only from the positive button. On error
     * the failure is logged, the loading view is hidden again and an error toast is shown.
     */
    private void logOut() {

        final SettingsFragment self = this;
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.logout_title)
                .setMessage(R.string.logout_description)
                .setPositiveButton(R.string.logout_button_confirm, (dialog, which) -> {
                    // The overlay stays visible until success sends START_RELOAD or the error path
                    // hides it.
                    self.showProgessBar();
                    // The subscription is handed to the base class's handleDisposable. The
                    // scheduler transformer sets the threads for the Completable.
                    self.handleDisposable(self.mLoginService
                            .performLogoutProcess()
                            .compose(new AndroidComposedScheduler().scheduleCompletable())
                            .subscribe(
                                    () -> self.redirectOnSuccess(),
                                    e -> {
                                        Timber.d(e, "Error logging out the user.");
                                        self.hideProgessBar();
                                        EspritToast.makeNegative(self.getContext(), R.string.aasServerError).show();
                                    })
                    );
                })
                .setNegativeButton(R.string.logout_button_cancel, (dialog, which) -> {
                    // Cancel only closes the dialog, and no logout call is made.
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Counterpart of hideProgessBar, showing the same two views.
     */
    private void showProgessBar() {
        rl_loading_view.setVisibility(View.VISIBLE);
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");

        // Sets the page name again on every back stack change, after the base class handling.
        mAnalytics.setPageName(".myaccount.settings");

    }


}
