/*
 * Shows a form where a developer can override each host and feed URL for the current country, then
 * saves the values and reloads the app. Each field shows the country's default as its hint and the
 * stored override as its text, so an empty field means the default applies. Submitting writes
 * every field through the DevSettings setters, shows the loading overlay and asks the hosting
 * activity to reload.
 */
package com.esprit.espritapp.dev;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.AbstractFragment;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;

import timber.log.Timber;

public class DevSettingsFragment extends AbstractFragment {

    private EditText et_eshop_hostname;
    private EditText et_ocm_navigation_url;
    private EditText et_eshop_banner_navigation_url;
    private EditText et_oauth_hostname;
    private EditText et_website_hostname;
    private EditText et_stories_navigation_url;
    private EditText et_storefinder_url;

    private View rl_loading_view;


    public DevSettingsFragment() {
        Timber.d("DevSettingsFragment()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        activity = getActivity();
        context = activity.getBaseContext();
        // activity, context and mRootView are assigned here before any helper that reads them runs, so the
        // view must be inflated before the lookups below.
        mRootView = inflater.inflate(R.layout.fragment_devsettings, container, false);

        rl_loading_view = mRootView.findViewById(R.id.rl_loading_view);

        // Country defaults are read once, when the view is created; countryData must already be
        // set, because every hint call below dereferences it.
        LocaleItem countryData = AppData.getAppData().countryData;

        et_eshop_hostname = mRootView.findViewById(R.id.et_eshop_host);
        et_eshop_hostname.setHint(countryData.getEshopHost());
        // The plain getter returns the stored override without a fallback, so the text stays blank
        // when no override exists and the default shows as the hint.
        et_eshop_hostname.setText(DevSettings.getDevSettings().getEshopHost());

        et_ocm_navigation_url = mRootView.findViewById(R.id.et_ocm_navigation_url);
        et_ocm_navigation_url.setHint(countryData.getOcmNavigationUrl());
        et_ocm_navigation_url.setText(DevSettings.getDevSettings().getEshopNavFeedUrl());

        et_eshop_banner_navigation_url = mRootView.findViewById(R.id.et_eshop_banner_navigation_url);
        et_eshop_banner_navigation_url.setHint(countryData.getEshopBannerNavigationUrl());
        et_eshop_banner_navigation_url.setText(DevSettings.getDevSettings().getEshopBannerFeedUrl());

        et_oauth_hostname = mRootView.findViewById(R.id.et_oauth_host);
        et_oauth_hostname.setHint(countryData.getOauthHost());
        et_oauth_hostname.setText(DevSettings.getDevSettings().getOAuthHost());

        et_website_hostname = mRootView.findViewById(R.id.et_website_host);
        et_website_hostname.setHint(countryData.getWebsiteHost());
        et_website_hostname.setText(DevSettings.getDevSettings().getWebsiteHost());

        et_stories_navigation_url = mRootView.findViewById(R.id.et_stories_navigation_url);
        et_stories_navigation_url.setHint(countryData.getStoriesNavigationUrl());
        et_stories_navigation_url.setText(DevSettings.getDevSettings().getStoriesNavFeedUrl());

        et_storefinder_url = mRootView.findViewById(R.id.et_storefinder_url);
        et_storefinder_url.setHint(countryData.getStorefinderUrl());
        et_storefinder_url.setText(DevSettings.getDevSettings().getStorefinderUrl());

        Button btn_submit = mRootView.findViewById(R.id.btn_submit);
        // Edits are only written to DevSettings when this button is pressed.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAllTextFields();
            }
        });


        // Returning true consumes touches on the root background, so tapping outside a field hides
        // the keyboard.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Timber.d("onTouch: ");
                hideKeyboard(activity);
                return true;
            }
        });

        configureHeader();

        // The loading overlay starts hidden and is shown again only while saving.
        hideProgessBar();

        return mRootView;
    }

    /**
     * Private Functions
     */
    private void saveAllTextFields() {
        // extract texfield values
        DevSettings devSettings = DevSettings.getDevSettings();
        // All seven fields are written, empty ones included, which clears those overrides; the
        // backend host is not in this form and keeps its stored value. Values are persisted before
        // the reload so that the reloaded app reads them, and the hosting activity must be a
        // MainActivity for the cast at the end to succeed.
        devSettings.setEshopHost(et_eshop_hostname.getText().toString());
        devSettings.setEshopNavFeedUrl(et_ocm_navigation_url.getText().toString());
        devSettings.setEshopBannerFeedUrl(et_eshop_banner_navigation_url.getText().toString());
        devSettings.setOAuthHost(et_oauth_hostname.getText().toString());
        devSettings.setWebsiteHost(et_website_hostname.getText().toString());
        devSettings.setStoriesNavFeedUrl(et_stories_navigation_url.getText().toString());
        devSettings.setStorefinderUrl(et_storefinder_url.getText().toString());

        // show progress bar
        showProgessBar();

        // reload app
        ((MainActivity) getActivity()).handleNavigationAction(DeeplinkManager.Deeplink.START_RELOAD);

    }

    /**
     * The progress bar is looked up on every call, and the overlay and the bar are always toggled
     * together.
     */
    private void hideProgessBar() {
        rl_loading_view.setVisibility(View.GONE);
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgessBar() {
        rl_loading_view.setVisibility(View.VISIBLE);
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }
}
