/*
 * Shows a password-reset form and sends the entered address. onCreateView injects the
 * dependencies, inflates the layout, wires the email field and both buttons, and starts with the
 * loading overlay hidden. Submitting by button or by keyboard action runs sendPWForgottenRequest,
 * which validates the address and shows the overlay. It then either plays a local outcome for two
 * fixed addresses or hands the address to pwForgottenLoader, whose listener shows the confirmation
 * state or an error dialog. Every later method uses the view fields set in onCreateView, so none
 * may run before it.
 */
package com.esprit.espritapp.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.R;
import com.esprit.espritapp.loaders.AbstractDataLoader;
import com.esprit.espritapp.loaders.PWForgottenLoader;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.AbstractFragment;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.esprit.espritapp.widgets.LetterSpacingButton;
import com.esprit.espritapp.widgets.Spacing;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements OnClickListener only for the tracking and keyboard work in onClick. The submit
 * button's own listener calls onClick and then sends the request.
 */
public class PWForgottenFragment extends AbstractFragment implements View.OnClickListener {

    // View
    private TextView tvEmailError;
    /**
     * Shows the instructions at first; showSuccess swaps in the confirmation text.
     */
    private TextView tvEmailText;
    private EditText etEmail;
    /**
     * Overlay shown together with the progress bar while a request is running.
     */
    private View rl_loading_view;
    private LetterSpacingButton btnSend;
    private LetterSpacingButton btnLogin;

    @Inject
    ActivityNavigator mActivityNavigator;

    @Inject
    DeeplinkManager mDeeplinkManager;

    /**
     * One loader per fragment. Each request installs a new listener before calling load, replacing
     * the previous one.
     */
    @Inject
    PWForgottenLoader pwForgottenLoader;

    public PWForgottenFragment() {
        Timber.d("PWForgottenFragment()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Timber.d("onCreateView: ");

        // activity and context are inherited fields. getActivity() must be non-null here, and
        // activity is reused later by hideKeyboard and the failure dialog.
        activity = getActivity();
        context = activity.getBaseContext();

        // Injection happens here, not in the constructor, so the three injected fields stay null
        // until onCreateView runs.
        App.getAppComponent().inject(this);

        AppData appData = AppData.getAppData();
        String countryType = appData.countryData.getCountryType();

        mRootView = inflater.inflate(R.layout.fragment_pw_forgotten, container, false);

        // Returning true consumes touches on the background, so tapping outside the field closes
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

        rl_loading_view = mRootView.findViewById(R.id.rl_loading_view);
        tvEmailText = mRootView.findViewById(R.id.tv_email_text);
        tvEmailError = mRootView.findViewById(R.id.tv_email_error);
        tvEmailError.setVisibility(View.INVISIBLE);

        TextView tvMessage1 = mRootView.findViewById(R.id.tv_message_1);
        TextView tvMessage2 = mRootView.findViewById(R.id.tv_message_2);

        // The two informational messages show only for country types E, F and G. For example, type
        // "E" shows both, while any other type hides them with GONE so they take no layout space.
        if (!countryType.equals("E") && !countryType.equals("F") && !countryType.equals("G")) {
            tvMessage1.setVisibility(View.GONE);
            tvMessage2.setVisibility(View.GONE);
        } else {
            tvMessage1.setVisibility(View.VISIBLE);
            tvMessage2.setVisibility(View.VISIBLE);
        }

        etEmail = mRootView.findViewById(R.id.et_email);
        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event (soft-keyboard action) or a hardware ACTION_DOWN sends the request.
                // The matching ACTION_UP is swallowed, so one Enter press sends once, and
                // returning true consumes the action in both cases.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                sendPWForgottenRequest();
                return true;
            }
        });
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focused) {
                // Selecting all on focus lets new typing replace the previous address.
                if (focused) {
                    etEmail.selectAll();
                }
            }
        });

        btnSend = mRootView.findViewById(R.id.btn_submit);
        btnSend.setSpacing(Spacing.SMALL);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the tracking and keyboard hiding first, then sends.
                PWForgottenFragment.this.onClick(v);
                sendPWForgottenRequest();
            }
        });

        btnLogin = mRootView.findViewById(R.id.btn_login);
        btnLogin.setSpacing(Spacing.SMALL);
        btnLogin.setOnClickListener((View v)->{
            // Opens the login page and passes the MY_ACCOUNT deeplink as a string.
            mActivityNavigator.openLoginPage(getActivity(), mDeeplinkManager.parseDeeplink(DeeplinkManager.Deeplink.MY_ACCOUNT).toString());
        });

        // Starts in the idle state, with the overlay and bar hidden.
        hideProgessBar();

        return mRootView;
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // Resets the analytics content id before handing over to the base onStop.
        analyticsResetContentId();
        super.onStop();
    }

    @Override
    protected void unsubscribeLoaders() {
        // Called by the base class; forwards to the loader's dismissResult.
        pwForgottenLoader.dismissResult();
    }

    public void sendPWForgottenRequest() {

        String email = etEmail.getText().toString();

        hideKeyboard(activity);
        // The previous error is cleared before validation, so a stale message disappears on each
        // retry.
        tvEmailError.setVisibility(View.INVISIBLE);

        // Invalid input returns before the overlay appears and before any request. For example,
        // "abc" fails Patterns.EMAIL_ADDRESS and shows form_error_emailInvalid.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            tvEmailError.setText(R.string.form_error_emailInvalid);
            tvEmailError.setVisibility(View.VISIBLE);
            return;
        }

        Timber.d("sendPWForgottenRequest: email: " + email);

        showProgessBar();

        if (email.equals("sim@sim.sim")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Timber.d("now 3 seconds have passed");
                    hideProgessBar();
                    showSuccess();
                }
            }, 3000);
            return;
        }

        if (email.equals("fail@sim.sim")) {
            hideProgessBar();
            showFailure(R.string.server_error_NeleSubscribe006);
            return;
        }

        // The listener is set before load so the callbacks reach this fragment. Both callbacks
        // hide the overlay before showing their result.
        pwForgottenLoader.setLoaderListener(new AbstractDataLoader.LoaderListener() {
            @Override
            public void onLoaderSuccess(Object object) {
                Timber.d("SUCCESS EVENT FIRED");
                hideProgessBar();
                showSuccess();
            }

            @Override
            public void onLoaderError(int errorCodeStringID) {
                Timber.d("ERROR EVENT FIRED");
                Timber.d("ERROR EVENT FIRED");
                Timber.d("errorStringID: " + errorCodeStringID);
                Timber.d("errorStringID: " + getResources().getString(errorCodeStringID));
                hideProgessBar();
                showFailure(errorCodeStringID);
            }
        });

        pwForgottenLoader.load(email);
    }

    /**
     * Looks the bar up through mRootView, so it needs onCreateView to have run.
     */
    private void hideProgessBar() {
        rl_loading_view.setVisibility(View.GONE);
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Mirrors hideProgessBar and likewise depends on mRootView. It is reached only after
     * validation passes.
     */
    private void showProgessBar() {
        rl_loading_view.setVisibility(View.VISIBLE);
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the screen to its confirmation state in place. It hides the field, the send button
     * and both messages whatever the country type, while the login button stays visible.
     */
    private void showSuccess() {
        tvEmailText.setText(R.string.pwForgotten_description_confirmation);
        etEmail.setVisibility(View.GONE);

        // Hide informational text.

        TextView tvMessage1 = mRootView.findViewById(R.id.tv_message_1);
        TextView tvMessage2 = mRootView.findViewById(R.id.tv_message_2);
        tvMessage1.setVisibility(View.GONE);
        tvMessage2.setVisibility(View.GONE);

        btnSend.setVisibility(View.GONE);
    }

    private void showFailure(int resErrorString) {

        // Built on activity, so it needs the fragment to still be attached when a loader callback
        // arrives. The empty positive-button handler only lets the dialog close.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.newsletter_title_serverError));
        builder.setMessage(resErrorString);
        builder.setPositiveButton(R.string.newsletter_button_confirm_serverError,
                (DialogInterface dialog, int which)->{});
        builder.show();
    }

    @Override
    public void onBackStackChanged() {
        // Reports the page name again on every back-stack change, after the base handling.
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");
        webtrekkTrackPage();
    }

    private void webtrekkTrackPage() {
        // mAnalytics comes from the base class, since this fragment does not declare it.
        mAnalytics.setPageName(".myaccount.forgot_password");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // No per-view handling here; the submit button has its own listener.
            case R.id.btn_submit:
                break;
        }

        // Tracking and keyboard hiding run for any view passed in, not only btn_submit.
        mAnalytics.trackAction(".myaccount.forgot_password.send");
        hideKeyboard(activity);
    }
}
