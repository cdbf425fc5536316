/*
 * Builds the account screen: it injects its dependencies, inflates and binds the layout, then sets
 * up the navigation rows and hides some of them by country data and login state. onStart shows the
 * friends-card pager for a logged-in user, or the login row and a top image otherwise. The
 * specials badge and specials row are refreshed when the view is created and again on each
 * back-stack change, which also sets the analytics page name. onNavItemClick maps the clicked
 * row's id to either a deeplink string or a DeeplinkManager.Deeplink value, tracks it, and hands
 * it to MainActivity. onCreateView must run first, because every other method reads the injected
 * services and the bound views it sets up.
 */
package com.esprit.espritapp.customer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.App;
import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.domain.model.AppContentType;
import com.esprit.espritapp.domain.model.ContentObject;
import com.esprit.espritapp.domain.model.FriendsCardData;
import com.esprit.espritapp.domain.model.UserData;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.friendscard.CardPageAdapter;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.esprit.espritapp.presentation.navigation.menu.AbstractNavigatorFragment;
import com.esprit.espritapp.widgets.CircleIndicator;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * MyAccount Fragment.
 */

public class MyAccountFragment extends AbstractNavigatorFragment {

    /**
     * Views bound by ButterKnife.bind in onCreateView; they stay null until then.
     */
    @BindView(R.id.iv_top_page)
    ImageView ivTopPage;
    @BindView(R.id.rv_cardPages)
    ViewPager mCardViewPager;
    @BindView(R.id.cardIndicator)
    CircleIndicator mCardIndicator;
    @BindView(R.id.specialsButton)
    LinearLayout mSpecialsRowLayout;
    @BindView(R.id.notificationLabel)
    TextView mSpecialsCountTextView;
    @BindView(R.id.notificationView)
    View mSpecialsCountView;
    @BindView(R.id.newsletterButton)
    View mNewsletterButton;

    /**
     * Root of the inflated layout; initNavItems and the two showContentFor methods look rows up in
     * it, so they rely on onCreateView having set it.
     */
    private View view;

    @Inject UserStorage mUserStorage;
    @Inject SpecialsService mSpecialsService;
    @Inject ContentRepository mContentRepository;
    @Inject UserRepository mUserRepository;

    /**
     * Runs on the looper of the thread that built the fragment; a message's what field is the
     * pager page to show.
     */
    private final Handler animHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The pager can be null if a delayed message arrives after the views were cleared, so
            // the message is dropped then.
            if (mCardViewPager != null)
                mCardViewPager.setCurrentItem(msg.what);
            return false;
        }
    });

    public MyAccountFragment()
    {
        Timber.d("MyAccountFragment()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        // activity and context are inherited fields and are set before injection and binding.
        activity = getActivity();
        context = activity.getBaseContext();

        // Injection must come before initNavItems and the show methods, since they read
        // mUserRepository, mUserStorage and mContentRepository.
        App.getAppComponent().inject(this);

        view = inflater.inflate(R.layout.fragment_my_account, container, false);
        // Binding must come before showNewsletterRowIfNeeded and showSpecialsRowIfNeeded, which
        // set visibility on bound fields.
        ButterKnife.bind(this, view);

        initNavItems();
        showNewsletterRowIfNeeded();
        showSpecialsRowIfNeeded();

        return view;
    }

    /**
     * Gives each row its label, and an icon for the first twelve; the four legal rows get a label
     * only. It then hides rows by country data: an Asia-Pacific country hides imprint, type "C" or
     * "D" hides terms, and any type other than "A" hides withdrawal. For example, type "C" loses
     * both terms and withdrawal, while type "A" keeps both.
     */
    private void initNavItems()
    {
        initNavItem(view, R.id.specialsButton, R.string.myAccount_item_specials, R.drawable.icon_specials);
        initNavItem(view, R.id.loginButton, R.string.myAccount_item_login, R.drawable.icon_log_in);
        initNavItem(view, R.id.myOrderButton, R.string.my_orders_title, R.drawable.ic_my_orders);
        initNavItem(view, R.id.epointsButton, R.string.myAccount_item_ePoints, R.drawable.icon_my_epoints);
        initNavItem(view, R.id.myDataButton, R.string.myAccount_item_myData, R.drawable.icon_my_data);
        initNavItem(view, R.id.store_finder, R.string.legacyOCM_item_storefinder, R.drawable.ic_storefinder);
        initNavItem(view, R.id.customerServiceButton, R.string.legacyOCM_item_customerService, R.drawable.icon_customer_service_s);
        initNavItem(view, R.id.benefitsButton, R.string.myAccount_item_benefits, R.drawable.icon_benefits);
        initNavItem(view, R.id.newsletterButton, R.string.myAccount_item_newsletter, R.drawable.icon_my_newsletters_s);
        initNavItem(view, R.id.settingsButton, R.string.myAccount_item_settings, R.drawable.icon_settings_s);
        initNavItem(view, R.id.app_sharing, R.string.legacyOCM_button_share, R.drawable.ic_share_app);
        initNavItem(view, R.id.your_feedback, R.string.legacyOCM_button_feedback, R.drawable.ic_feedback);

        initNavItem(view, R.id.imprintButton, R.string.settings_item_imprint);
        initNavItem(view, R.id.termsandconditionsButton, R.string.settings_item_termsAndConditions);
        initNavItem(view, R.id.withdrawalButton, R.string.settings_item_withdrawal);
        initNavItem(view, R.id.dataprotectionButton, R.string.settings_item_dataprotection);

        // The type is compared with equals, so a null country type would throw here.
        String countryType = mUserRepository.getCountryData().getCountryType();

        if(mUserRepository.getCountryData().isAsiaPacific())
        {
            hideNavItem(view, R.id.imprintButton);
        }

        if(countryType.equals("C") || countryType.equals("D"))
        {
            hideNavItem(view, R.id.termsandconditionsButton);
        }

        if(!countryType.equals("A"))
        {
            hideNavItem(view, R.id.withdrawalButton);
        }
    }

    /**
     * The row is visible only when the country is Asia-Pacific, the user is logged in and the
     * stored newsletter value is not "1"; every other case sets it GONE. Country data here comes
     * from AppData, not from mUserRepository as in initNavItems.
     */
    protected void showNewsletterRowIfNeeded() {
        Timber.d("newsletter: " + mUserStorage.getUserData().getNewsletter());

        boolean isAsiaPacificWithNewsletter = AppData.getAppData().countryData.isAsiaPacific() && AppData.getAppData().isLoggedIn();

        if(isAsiaPacificWithNewsletter) {
            // getNewsletter() must be non-null on this path, since equals is called on it.
            if (mUserStorage.getUserData().getNewsletter().equals("1")) {
                mNewsletterButton.setVisibility(View.GONE);
                return;
            }else{
                mNewsletterButton.setVisibility(View.VISIBLE);
            }
            return;
        }

        mNewsletterButton.setVisibility(View.GONE);
    }

    /**
     * The specials row was already set in onCreateView; it is re-evaluated here after the badge
     * count is refreshed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateSpecialCount();
        showSpecialsRowIfNeeded();
    }

    /**
     * The branch is chosen on every start, so coming back after logging in swaps the top image for
     * the card pager.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (AppData.getAppData().isLoggedIn()) {
            showContentForLoggedInUser();
        } else {
            showContentForUnknownUser();
        }
    }

    protected void showContentForUnknownUser() {
        // If no "LOGIN" page is found, the image view is still shown but nothing is loaded into
        // it.
        ContentObject object = mContentRepository.findPage("LOGIN");
        view.findViewById(R.id.loginButton).setVisibility(View.VISIBLE);
        view.findViewById(R.id.loginButton).setEnabled(true);
        mCardViewPager.setVisibility(View.GONE);
        mCardIndicator.setVisibility(View.GONE);
        ivTopPage.setVisibility(View.VISIBLE);
        if (object != null) {
            loadImageforPage(object, ivTopPage);
            Timber.d("loginPage: " + object);
        }
    }

    /**
     * Hides the login row and the top image, then fills the pager with an adapter built from the
     * user's friends-card data and attaches the indicator to it.
     */
    protected void showContentForLoggedInUser() {
        UserData userData = mUserStorage.getUserData();
        Timber.d("userData: " + userData);

        // remove login button
        hideNavItem(view, R.id.loginButton);
        ivTopPage.setVisibility(View.GONE);

        FriendsCardData cardData = userData.getFriendsCardData();
        CardPageAdapter cardPageAdapter = new CardPageAdapter(cardData);

        mCardViewPager.setAdapter(cardPageAdapter);
        mCardIndicator.setViewPager(mCardViewPager);
        mCardViewPager.setVisibility(View.VISIBLE);
        mCardIndicator.setVisibility(View.VISIBLE);

        // schedule animation
        animHandler.sendEmptyMessageDelayed(1, 300);
        animHandler.sendEmptyMessageDelayed(0, 1200);
    }

    /**
     * Shows the count in the badge when it is above zero and otherwise blanks and hides it; for
     * example, a count of 3 shows "3", and 0 hides the badge.
     */
    protected void updateSpecialCount()
    {
        if (mSpecialsService.getSpecialCount()>0) {
            mSpecialsCountTextView.setText(String.valueOf(mSpecialsService.getSpecialCount()));
            mSpecialsCountView.setVisibility(View.VISIBLE);
        }
        else {
            mSpecialsCountTextView.setText("");
            mSpecialsCountView.setVisibility(View.GONE);
        }
    }

    /**
     * For country types "E", "F" and "G" the row is shown only when SPECIAL content has objects;
     * all other types always show it. For example, "F" with no specials hides it, while "A" shows
     * it.
     */
    private void showSpecialsRowIfNeeded()
    {
        String countryType = AppData.getAppData().countryData.getCountryType();
        if(countryType.equals("E") || countryType.equals("F") || countryType.equals("G"))
        {

            if(mContentRepository.getContent(AppContentType.SPECIAL).hasObjects())
            {
                mSpecialsRowLayout.setVisibility(View.VISIBLE);

            }else{

                mSpecialsRowLayout.setVisibility(View.GONE);
            }

        }else{

            mSpecialsRowLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // The analytics content id is reset before the fragment finishes stopping.
        analyticsResetContentId();
        super.onStop();
    }

    /**
     * Re-tracks the page and refreshes the specials badge and row whenever the back stack changes,
     * as when another screen is popped back to this one.
     */
    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");

        webtrekkTrackPage();
        updateSpecialCount();
        showSpecialsRowIfNeeded();
    }

    /**
     * Sets the analytics page name to the logged-in or not-logged-in variant, depending on the
     * current login state.
     */
    private void webtrekkTrackPage()
    {
        String trackPage;

        if (AppData.getAppData().isLoggedIn())
        {
            trackPage = ".myaccount.logged_in";
        }
        else
        {
            trackPage = ".myaccount.not_logged_in";
        }

        mAnalytics.setPageName(trackPage);
    }

    /**
     * Each handled row sets a tracking action plus either a deeplink string or, for the four legal
     * rows, a DeeplinkManager.Deeplink id. For example, imprintButton gives
     * ".myaccount.settings.imprint" with IMPRINT.
     */
    @Override
    public void onNavItemClick(View view) {

        String deeplink = null;

        String trackingAction = null;
        // The origin parameter is passed only with string deeplinks; the enum path does not
        // receive it.
        Map<String, String> navParams = new HashMap<>();
        DeeplinkManager.Deeplink id = null;
        navParams.put("origin", "myaccount");

        // View ids not listed here leave trackingAction null, so the click is neither tracked nor navigated.
        switch (view.getId()) {
            case R.id.specialsButton:
                deeplink = "esprit://specials";
                trackingAction = ".myaccount.specials";
                break;

            case R.id.loginButton:
                deeplink = "esprit://login";
                trackingAction = ".myaccount.login";
                break;

            case R.id.myOrderButton:
                deeplink = "esprit://myorders";
                trackingAction = ".myaccount.myorders";
                break;

            case R.id.myDataButton:
                deeplink = "esprit://mydata";
                trackingAction = ".myaccount.mydata";
                break;

            case R.id.imprintButton:
                trackingAction = ".myaccount.settings.imprint";
                id = DeeplinkManager.Deeplink.IMPRINT;
                break;

            case R.id.benefitsButton:
                deeplink = "esprit://benefits";
                trackingAction = ".myaccount.benefits";
                break;

            case R.id.epointsButton:
                deeplink = "esprit://epoints";
                trackingAction = ".myaccount.epoints";
                break;

            case R.id.newsletterButton:
                deeplink = "esprit://newsletter";
                trackingAction = ".myaccount.newsletter";
                break;

            case R.id.store_finder:
                deeplink = "esprit://storefinder";
                trackingAction = ".myaccount.storefinder";
                break;

            case R.id.customerServiceButton:
                deeplink = "esprit://customerservice";
                trackingAction = ".myaccount.support";
                break;

            case R.id.termsandconditionsButton:
                trackingAction = ".myaccount.settings.terms";
                id = DeeplinkManager.Deeplink.TERMS_AND_CONDITIONS;
                break;

            case R.id.withdrawalButton:
                trackingAction = ".myaccount.settings.withdrawal";
                id = DeeplinkManager.Deeplink.WITHDRAWAL;
                break;

            case R.id.dataprotectionButton:
                trackingAction = ".myaccount.settings.dataprotection";
                id = DeeplinkManager.Deeplink.DATA_PROTECTION;
                break;

            case R.id.settingsButton:
                deeplink = "esprit://settings";
                trackingAction = ".myaccount.settings";
                break;

            case R.id.app_sharing:
                deeplink = "esprit://share";
                trackingAction = ".myaccount.share";
                break;

            case R.id.your_feedback:
                deeplink = "esprit://feedback";
                trackingAction = ".myaccount.feedback";
                break;
        }

        // The action is tracked before navigation starts, and only when there is a target to
        // navigate to.
        if (trackingAction!=null && (deeplink!=null || id != null))
        {
            mAnalytics.trackAction(trackingAction);
            // Casting to MainActivity requires the hosting activity to be a MainActivity, or the
            // click throws ClassCastException.
            if(deeplink != null) {
                ((MainActivity) getActivity()).handleNavigationAction(deeplink, navParams);
            } else if (id!=null) {
                ((MainActivity) getActivity()).handleNavigationAction(id);
            }
        }
    }

}
