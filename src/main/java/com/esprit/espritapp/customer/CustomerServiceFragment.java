/*
 * Builds the customer service screen from the stored country data and turns row clicks into
 * navigation or external apps. onCreate injects the UserStorage, then onCreateView inflates the
 * layout and hands the country data to initNavItems, which labels the rows, hides those without
 * data and fills the footnote. A click reaches onNavItemClick, which reads the country data again.
 * FAQ, contact form and live chat go to MainActivity as fixed deeplinks, while phone and e-mail go
 * through startExternal.
 */
package com.esprit.espritapp.customer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.presentation.navigation.menu.AbstractNavigatorFragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Customer service menu of the current country: FAQ, contact form and live chat (in-app pages
 * reached through deeplinks with origin "customerservice"), the hotline (dialer) and the service
 * e-mail address (mail app), plus the country's footnote. Rows whose page, number or address the
 * country does not have are hidden.
 */
public class CustomerServiceFragment extends AbstractNavigatorFragment {

    /**
     * Value of the "origin" entry sent with every deeplink from this screen.
     */
    private static final String ORIGIN = "customerservice";

    /**
     * Package-private, so the injector class in this package can assign it directly.
     */
    @Inject
    UserStorage mUserStorage;

    public CustomerServiceFragment() {
        Timber.d("CustomerServiceFragment()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserStorage is read in onCreateView, so injection has to happen here first.
        getFragmentComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set again on every view creation, because a fragment can get a new view after its old
        // one is destroyed; context is the activity's base context, not the activity.
        activity = getActivity();
        context = activity.getBaseContext();

        mRootView = inflater.inflate(R.layout.fragment_customer_service, container, false);

        initNavItems(mUserStorage.getCountryData());

        return mRootView;
    }

    /**
     * Rows are labelled first and hidden afterwards if their source is empty. The three URLs only
     * decide visibility, since clicks use fixed deeplinks. The phone and e-mail rows use the
     * number and address themselves as labels.
     */
    private void initNavItems(LocaleItem countryData) {
        initNavItem(mRootView, R.id.faqButton, R.string.header_faq);
        initNavItem(mRootView, R.id.contactFormButton, R.string.header_contactForm);
        initNavItem(mRootView, R.id.liveChatButton, R.string.header_liveChat);
        initNavItem(mRootView, R.id.phoneButton, countryData.getCustomerServiceTel());
        initNavItem(mRootView, R.id.emailButton, countryData.getCustomerServiceEmail());

        if (TextUtils.isEmpty(countryData.getFaqUrl())) {
            hideNavItem(mRootView, R.id.faqButton);
        }
        if (TextUtils.isEmpty(countryData.getContactFormUrl())) {
            hideNavItem(mRootView, R.id.contactFormButton);
        }
        if (TextUtils.isEmpty(countryData.getLivechatUrl())) {
            hideNavItem(mRootView, R.id.liveChatButton);
        }
        if (TextUtils.isEmpty(countryData.getCustomerServiceTel())) {
            hideNavItem(mRootView, R.id.phoneButton);
        }
        if (TextUtils.isEmpty(countryData.getCustomerServiceEmail())) {
            hideNavItem(mRootView, R.id.emailButton);
        }

        TextView footnote = mRootView.findViewById(R.id.tv_footnote);
        String footnoteText = countryData.getCustomerServiceTextFootnote();
        footnote.setText(footnoteText);
        // TextUtils.isEmpty treats null and "" alike, so a missing footnote leaves no blank gap.
        footnote.setVisibility(TextUtils.isEmpty(footnoteText) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNavItemClick(View view) {
        // Read at click time, so the number and address come from the currently stored data.
        LocaleItem countryData = mUserStorage.getCountryData();
        String deeplink = null;

        // Any other id leaves deeplink null, and the click then does nothing.
        switch (view.getId()) {
            case R.id.faqButton:
                deeplink = "esprit://faq";
                break;

            case R.id.contactFormButton:
                deeplink = "esprit://contactform";
                break;

            case R.id.liveChatButton:
                deeplink = "esprit://livechat";
                break;

            // ACTION_DIAL only prefills the dialer and needs no call permission; like the e-mail
            // case, it leaves deeplink null so no in-app navigation follows.
            case R.id.phoneButton:
                startExternal(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + countryData.getCustomerServiceTel())));
                break;

            case R.id.emailButton:
                startExternal(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + countryData.getCustomerServiceEmail())));
                break;
        }

        if (deeplink != null) {
            Map<String, String> navParams = new HashMap<>();
            navParams.put("origin", ORIGIN);
            // The host activity must be a MainActivity, or the cast throws.
            ((MainActivity) getActivity()).handleNavigationAction(deeplink, navParams);
        }
    }

    /**
     * A device without a dialer or mail app leaves the click without effect.
     */
    private void startExternal(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No app for %s", intent.getData());
        }
    }
}
