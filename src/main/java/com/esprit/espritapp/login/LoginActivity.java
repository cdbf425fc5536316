/*
 * Shows a username and password form, checks that both fields are filled, and on submit fetches
 * the member, stores their data, runs LoginService's login sequence and refreshes locale data. On
 * success it finishes with RESULT_OK and the link to open next. onCreate reads that link from the
 * starting intent before setting up the view. mAnalytics is used there, so the injected fields
 * must already be set by the time onCreate's body runs. The other buttons only record an analytics
 * action and hand off to ActivityNavigator.
 */
package com.esprit.espritapp.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.exception.GetMemberException;
import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.loaders.utils.LoadingErrorConverter;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.BaseActivity;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.settings.PreferencesHelper;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings({"PMD.FieldNamingConventions", "checkstyle:RedundantModifier"})
public class LoginActivity extends BaseActivity {

    // The same key is used in the starting intent from getCallingIntent and in the result intent
    // from redirectOnSuccess, so the caller reads the link back under the key it set.
    public static final String LINK_BUNDLE_KEY = "LINK_BUNDLE_KEY";

    public static final int LOGIN_REQUEST_CODE = 24021;

    @BindView(R.id.usernameField)
    EditText mUserName;
    @BindView(R.id.passwordField)
    EditText mEtPassword;
    @BindView(R.id.usernameErrorLabel)
    TextView mUsernameErrorLabel;
    @BindView(R.id.passwordErrorLabel)
    TextView mPasswordErrorLabel;
    @BindView(R.id.rl_loading_view)
    View mLoadingView;
    @BindView(R.id.preCardButton)
    Button mPreCardButton;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @Inject
    Analytics mAnalytics;
    @Inject
    LoginService mLoginService;
    @Inject
    PreferencesHelper preferencesHelper;
    @Inject
    UserRepository mUserRepository;
    @Inject
    UserStorage mUserStorage;
    @Inject
    LocaleDataRepository mLocaleDataRepository;
    @Inject
    ActivityNavigator mActivityNavigator;

    // Empty here and replaced in loadParameters, which turns a missing or empty extra into a fixed
    // default link, so redirectOnSuccess never returns an empty link.
    private String mAfterLoginLink = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void injectMembers() {
        getApplicationComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadParameters();
        initView();
        mAnalytics.loginScreenOpened();

    }

    private void initView() {
        // The pre-card button is hidden when the current country has no registration URL or its
        // country type is "G", and shown otherwise.
        final LocaleItem countryData = AppData.getAppData().countryData;
        if (countryData.getRegistrationUrl().equals("") || countryData.getCountryType().equals("G")) {
            mPreCardButton.setVisibility(View.GONE);
        } else {
            mPreCardButton.setVisibility(View.VISIBLE);
        }
        // The error labels use INVISIBLE rather than GONE, so they keep their space and showing
        // them later does not shift the form; the loading overlay starts GONE.
        mUsernameErrorLabel.setVisibility(View.INVISIBLE);
        mPasswordErrorLabel.setVisibility(View.INVISIBLE);
        hideProgessBar();
    }

    @OnClick(R.id.pwForgottenButton)
    void passwordForgottenButtonClicked() {
        mAnalytics.trackAction(".myaccount.login.forgot_password");
        // The username text is passed on even when empty.
        final String mail = mUserName.getText().toString();
        mActivityNavigator.openPWForgottenPage(this, mail);
    }

    /**
     * open the registration page
     */
    @OnClick({R.id.registerButton})
    void registerButtonClicked() {
        mAnalytics.trackAction(".myaccount.login.register");
        mActivityNavigator.openRegistrationPage(LoginActivity.this);
    }

    @OnClick(R.id.preCardButton)
    void preCardButtonClicked() {
        mAnalytics.trackAction(".myaccount.login.register_precard");
        mActivityNavigator.openPrecard(LoginActivity.this);
    }

    /**
     * open the benefits page
     */
    @OnClick(R.id.benefitsButton)
    void benefitsButtonClicked() {
        mAnalytics.trackAction(".myaccount.login.benefits");
        mActivityNavigator.openBenefits(LoginActivity.this);
    }

    /**
     * perform the login process
     */
    @OnClick(R.id.loginButton)
    void loginButtonClicked() {
        mAnalytics.trackAction(".myaccount.login.login");
        // A login request is only sent when validateForm finds both fields non-empty.
        validateForm();
    }

    private void loadParameters() {
        // The "" default covers a missing key or a null value, e.g. from getCallingIntent(ctx,
        // null); an empty uri also ends up with the default link below.
        mAfterLoginLink = getIntent().getExtras().getString(LINK_BUNDLE_KEY, "");
        if (mAfterLoginLink.equals("")) {
            mAfterLoginLink = "esprit://myaccount";
        }
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        mAnalytics.clearPageName();
        super.onStop();
    }

    /**
     * validation of both input fields (username + password)
     */
    private void validateForm() {

        // Both fields are checked on every call so each label and background is reset on its own;
        // e.g. username "a" and an empty password mark only the password field and return without
        // a request. A value of only spaces counts as filled.
        final String username = mUserName.getText().toString();
        final String password = mEtPassword.getText().toString();
        Boolean hasError = false;

        if (username.equals("")) {
            hasError = true;
            mUsernameErrorLabel.setVisibility(View.VISIBLE);
            mUserName.setBackgroundResource(R.drawable.edittext_error);
        } else {
            mUsernameErrorLabel.setVisibility(View.INVISIBLE);
            mUserName.setBackgroundResource(R.drawable.edittext_default);
        }

        if (password.equals("")) {
            hasError = true;
            mPasswordErrorLabel.setVisibility(View.VISIBLE);
            mEtPassword.setBackgroundResource(R.drawable.edittext_error);
        } else {
            mPasswordErrorLabel.setVisibility(View.INVISIBLE);
            mEtPassword.setBackgroundResource(R.drawable.edittext_default);
        }

        if (hasError) {
            return;
        }
        getMember(username, password);
    }

    private void hideProgessBar() {
        mLoadingView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * get member data and store it in {@link UserStorage}
     *
     * @param username the username
     * @param password the password
     */
    @SuppressWarnings({"PMD.OnlyOneReturn", "PMD.SignatureDeclareThrowsException"})
    public void getMember(final String username, final String password) {
        // The chain fetches the member, stores it and sets the logged-in-once flag, runs
        // performLoginProcess, then updates locale data. Any error stops the later steps. The
        // result goes to handleDisposable, success calls redirectOnSuccess, and the error handler
        // below runs otherwise.
        Timber.d("getMember");
        showProgressBar();
        final LoginActivity activity = this;

        handleDisposable(mUserRepository.getMember(username, password)
                    .flatMapCompletable(user -> {
                        // This must happen before performLoginProcess, because its loginUser and
                        // loginLocale steps read the card id, gender, language and country from
                        // this same UserData.
                        activity.mUserStorage.getUserData().setUserData(user);
                        activity.preferencesHelper.setUserLoggedInOnce(true);
                        return activity.mLoginService.performLoginProcess(username, password);
                    })
                    .andThen(mLocaleDataRepository.updateLocaleData())
                    .compose(new AndroidComposedScheduler().scheduleCompletable())
                    .subscribe(this::redirectOnSuccess, e -> {
                        // Every error hides the overlay. Only a GetMemberException also shows a
                        // dialog, with its error id mapped to a string resource; any other error
                        // returns the user to the form with no message.
                        activity.hideProgessBar();
                        Timber.v("ERROR EVENT FIRED");
                        if (e instanceof GetMemberException) {
                            final String message = activity.getString(LoadingErrorConverter.convertAasErrorToResourceId(
                                    ((GetMemberException) e).getErrorId()));
                            Timber.d("onLoaderError: " + message);
                            activity.showFailure(message);
                        }
                    }));

    }

    // Hands the after-login link back with RESULT_OK and closes this screen, so the caller decides
    // where to go next.
    protected void redirectOnSuccess() {
        final Intent intent = new Intent();
        intent.putExtra(LINK_BUNDLE_KEY, mAfterLoginLink);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Show loading layout
     */
    private void showProgressBar() {
        mLoadingView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    // The dialog has one acknowledge button whose handler is empty, so tapping it only dismisses
    // the dialog and the form stays as it was.
    private void showFailure(final String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.login_title_error));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.login_button_error_acknowledge, (final DialogInterface dialog, final int id) -> {
            // do nothing
        });
        builder.show();
    }

    private void showFailure(final int id) {
        showFailure(getString(id));
    }

    // The uri given here becomes mAfterLoginLink; a null or empty uri is replaced by the default
    // link in loadParameters.
    public static Intent getCallingIntent(final Context packageContext, final String uri) {
        final Intent loginIntent = new Intent(packageContext, LoginActivity.class);
        loginIntent.putExtra(LINK_BUNDLE_KEY, uri);
        return loginIntent;
    }
}
