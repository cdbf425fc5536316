/*
 * Screen that collects an e-mail address for one product, identified by an EAN and a size passed
 * in through the intent from getIntent. The presenter drives it: it first calls setup, which
 * configures the toolbar, and calls addEmailNotifier once locale data arrives. That adds a card
 * whose e-mail callback hands the EAN and the address back to the presenter's sendEmail. The
 * presenter then answers with a positive or negative toast and, on success, calls close. Back
 * presses from both the toolbar and the system are reported to the presenter before the activity
 * finishes.
 */
package com.esprit.espritapp.presentation.view.missingproduct;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.MvpBaseActivity;
import com.esprit.espritapp.presentation.widget.card.CardContentEmailNotifier;
import com.esprit.espritapp.presentation.widget.product.InformationSection;
import com.esprit.espritapp.presentation.widget.toast.EspritToast;

import javax.inject.Inject;

public class MoreOptionsActivity extends MvpBaseActivity<MoreOptionsView, MoreOptionsPresenter> implements MoreOptionsView {

    /**
     * The extra keys are prefixed with the class's simple name so they cannot collide with other
     * extras on the same intent.
     */
    private static final String BUNDLE_EAN = MoreOptionsActivity.class.getSimpleName() + "_BUNDLE_EAN";
    private static final String BUNDLE_SIZE = MoreOptionsActivity.class.getSimpleName() + "_BUNDLE_SIZE";
    protected static final String BUNDLE_TRACKING_PATH = MoreOptionsActivity.class.getSimpleName() + "_BUNDLE_TRACKING_PATH";

    /**
     * Set by addEmailNotifier, so it stays null until the locale data has arrived.
     */
    private CardContentEmailNotifier mCard;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.information_section)
    InformationSection mInformationSection;

    @Inject
    MoreOptionsPresenter mPresenter;

    /**
     * Any of the three values may be null; the matching getters then return null, because
     * getStringExtra yields null for an absent key.
     */
    public static Intent getIntent(Context context, String ean, String size, String trackingPath) {
        Intent intent = new Intent(context, MoreOptionsActivity.class);
        intent.putExtra(BUNDLE_EAN, ean);
        intent.putExtra(BUNDLE_SIZE, size);
        intent.putExtra(BUNDLE_TRACKING_PATH, trackingPath);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_options;
    }

    @Override
    public void setup() {
        setupToolbar();
    }

    @Override
    public void showPositiveToast() {
        EspritToast.makePositive(this, R.string.back_in_stock_notification_request_sent_message).show();
    }

    @Override
    public void showNegativeToast() {
        EspritToast.makeNegative(this, R.string.back_in_stock_notification_request_failed_to_register_message).show();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Tracking runs before super.onBackPressed finishes the activity, and the toolbar's
        // navigation icon calls this same method, so both routes are tracked once.
        mPresenter.backButtonPressed();
        super.onBackPressed();
    }

    @Override
    protected MoreOptionsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void injectMembers() {
        getActivityComponent().inject(this);
    }

    @Override
    public String getBaseTrackingPath() {
        return getIntent().getStringExtra(BUNDLE_TRACKING_PATH);
    }

    @Override
    public void addEmailNotifier(String supportEmail, String dataPrivacyUrl) {
        // The size label and the e-mail callback both read the launch intent, and the listener
        // reads the EAN only when an address is submitted. The legal text fills the two
        // placeholders of bis_legaltext with the support address and the privacy URL, then renders
        // the result as HTML.
        mCard = new CardContentEmailNotifier.Builder(this)
                .setSizeText(getSize())
                .setOnEmailProvidedListener(email -> mPresenter.sendEmail(getEAN(), email))
                .setLegalText(Html.fromHtml(getString(R.string.bis_legaltext, supportEmail, dataPrivacyUrl)))
                .build();

        mInformationSection.addCard(mCard, R.id.card_email_notifier);
    }

    private void setupToolbar() {
        mToolbar.setTitle(R.string.back_in_stock_view_controller_title);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private String getEAN() {
        return getIntent().getStringExtra(BUNDLE_EAN);
    }

    private String getSize() {
        return getIntent().getStringExtra(BUNDLE_SIZE);
    }
}
