/*
 * Shows the member registration form, checks its fields against rules chosen by the country type
 * of the current language and country, and registers the member. A click on register reads the
 * form into a map and passes it to validateUserInput, which sets the error state of every field.
 * Only if all checks pass does registerMember show the loading overlay, derive a password and
 * start the register loader. On loader success, the returned value becomes the username for
 * getMember, which loads and stores the member, runs the login process and opens the account
 * screen. Any failure hides the overlay and shows an error dialog. langId and countryId, set in
 * onViewCreated, and the username and password fields carry state between these steps.
 */
package com.esprit.espritapp.login;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.R;
import com.esprit.espritapp.customer.CustomerDataFragment;
import com.esprit.espritapp.data.exception.GetMemberException;
import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler;
import com.esprit.espritapp.domain.model.LocaleData;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.model.User;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.loaders.AbstractDataLoader;
import com.esprit.espritapp.loaders.RegisterMemberLoader;
import com.esprit.espritapp.loaders.utils.LoadingErrorConverter;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/*
 * Fragment for registering a new member
 * */
public class RegisterFragment extends CustomerDataFragment implements View.OnClickListener {
    /**
     * These are filled by App.getAppComponent().inject(this) in onCreateView, so none of them may
     * be used before that call.
     */
    @Inject UserStorage   mUserStorage;
    @Inject UserRepository   mUserRepository;
    @Inject RegisterMemberLoader registerLoader;
    @Inject LoginService mLoginService;
    @Inject ActivityNavigator mActivityNavigator;

    /**
     * Credentials carried from registerMember to the loader callback: password is set before
     * loading and username from the loader result. Both are reset to empty on loader error.
     */
    String username = "";
    String password = "";
    /**
     * Counts ACTION_MOVE events in the current scroll-view gesture and is reset to 0 on each
     * ACTION_UP.
     */
    Integer scrollViewScrolled = 0;

    /**
     * Overlay shown while registration or login runs; it is always toggled together with the
     * progress bar.
     */
    private View rl_loading_view;

    public RegisterFragment() {
        Timber.d("RegisterFragment()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        // activity must be set before either touch listener fires, since both call
        // hideKeyboard(activity).
        activity = getActivity();
        context = activity.getBaseContext();
        App.getAppComponent().inject(this);
        mRootView = inflater.inflate(R.layout.fragment_register, container, false);

        // A touch on the background closes the keyboard, and returning true consumes the event.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Timber.d("onTouch: ");
                hideKeyboard(activity);
                return true;
            }
        });

        // on scroll view
        View scrollView = mRootView.findViewById(R.id.scrollView);
        // Tells a scroll from a tap. More than 4 move events before release counts as a scroll and
        // keeps the keyboard open; otherwise release closes it. Example: a drag with 7 moves logs
        // finished scrolling, while a tap with 1 move hides the keyboard.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        Timber.d("scrollView MotionEvent.ACTION_DOWN: ");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Timber.d("scrollView MotionEvent.ACTION_MOVE: ");
                        scrollViewScrolled++;
                        break;
                    case MotionEvent.ACTION_SCROLL:
                        Timber.d("scrollView MotionEvent.ACTION_SCROLL: ");
                        break;
                    case MotionEvent.ACTION_UP:
                        // Up event
                        Timber.d("scrollView MotionEvent.ACTION_UP: ");
                        if (scrollViewScrolled > 4) {
                            Timber.d("scrollView MotionEvent.ACTION_UP: finished scrolling");
                        } else {
                            Timber.d("scrollView MotionEvent.ACTION_UP: closing keyboard");
                            hideKeyboard(activity);
                        }
                        scrollViewScrolled = 0;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Timber.d("scrollView MotionEvent.ACTION_CANCEL: ");
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling still works.
                return false;
            }
        });

        configureHeader();

        // These section fields are not declared in this class; they are assigned here, before
        // showData runs in onViewCreated.
        sectionIdentity = mRootView.findViewById(R.id.sectionIdentity);
        sectionAddress = mRootView.findViewById(R.id.sectionAddress);
        sectionContact = mRootView.findViewById(R.id.sectionContact);
        sectionFooter = mRootView.findViewById(R.id.sectionFooter);
        rl_loading_view = mRootView.findViewById(R.id.rl_loading_view);

        // set ClickListener for register Button
        View btnRegister = mRootView.findViewById(R.id.btn_register);
        // One click listener serves the register button and both links, and onClick branches on
        // the view id.
        btnRegister.setOnClickListener(this);

        // set ClickListener for privacy policy link
        TextView tvPrivacyPolicy = mRootView.findViewById(R.id.tv_privacy_policy);
        tvPrivacyPolicy.setOnClickListener(this);
        // setPaintFlags replaces the text's existing paint flags with the underline flag alone,
        // rather than adding to them.
        tvPrivacyPolicy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // set ClickListener for toc link
        TextView tvToc = mRootView.findViewById(R.id.tv_toc);
        tvToc.setOnClickListener(this);
        tvToc.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        CheckBox cbCompleted = mRootView.findViewById(R.id.cb_consent);
        // Consent always starts unchecked, so the user must tick it before validation can pass.
        cbCompleted.setChecked(false);

        // The overlay starts hidden and is shown only while registerMember and getMember run.
        hideProgessBar();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // langId and countryId select the LocaleItem whose country type drives both validation and
        // password choice, so they must be set before any register click.
        langId = AppData.getAppData().getLang();
        countryId = AppData.getAppData().getCountry();

        // Passes null as the user to the parent's showData under the "registration" context.
        showData(null);
    }

    private void showData(User userData) {
        super.showData(userData, "registration");

        // After the parent has built the form, the mobile field's input type is switched to phone.
        View phoneSection =  mRootView.findViewById(R.id.ir_mobile_phone);
        EditText etValuePhone = phoneSection.findViewById(R.id.et_value);
        etValuePhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onStop() {
        Timber.d("onStop");

        analyticsResetContentId();

        super.onStop();
    }

    @Override
    protected void unsubscribeLoaders() {
        registerLoader.dismissResult();
    }

    private void hideProgessBar()
    {
        rl_loading_view.setVisibility(View.GONE);

        ProgressBar   pb = mRootView.findViewById(R.id.progressBar);
        pb.setVisibility(View.GONE);
    }

    @Override
    public void onBackStackChanged()
    {
        super.onBackStackChanged();

        Timber.d("onBackStackChanged");

        // Each back-stack change sets the analytics page name again, so returning to this screen
        // reports the registration page.
        webtrekkTrackPage();
    }

    private void webtrekkTrackPage()
    {
        mAnalytics.setPageName(".myaccount.registration");
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before branching on the id.
        int id = v.getId();
        hideKeyboard(activity);

        if (R.id.btn_register == id)
        {
            // track onClick BTN Register
            mAnalytics.trackAction(".myaccount.registration.save");

            // The map from readMemberData must contain every key that validateUserInput reads.
            Map<String, String> memberData = readMemberData();
            Timber.d("memberData: "+memberData);

            // Nothing is sent unless every check passes; invalid fields already show their errors.
            boolean valid = validateUserInput(memberData);
            if (valid)
            {
                registerMember(memberData);
            }
        }
        else if (R.id.tv_toc == id)
        {
            mActivityNavigator.openTermsAndConditions(getActivity());
        }
        else if (R.id.tv_privacy_policy == id)
        {
            mActivityNavigator.openDataProtection(getActivity());
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all field errors are shown or
     * cleared in one pass, and returns true only if none failed. For F and G, address1, zip and
     * city are optional with length limits, and mobile is required. For X, phone is required. For
     * X and Y, email has only a length limit; otherwise it must be present, well formed and equal
     * to email_confirm. Every value except birthday must be non-null, because trim() is called on
     * it.
     */
    private boolean validateUserInput(Map<String, String> memberData) {
        Timber.v(" langId: "+langId);
        Timber.v(" countryId: "+countryId);

        LocaleData localeData = LocaleData.Companion.getLocaleData();
        LocaleItem countryData = localeData.getLocaleItem(langId, countryId);
        Timber.v(" countryData: "+countryData.toString());
        String countryType = countryData.getCountryType();
        Timber.v(" countryType: "+countryType);


        Boolean memberDataInvalid = false;

        // Gender must be exactly "1" or "2"; any other value, including empty, gets the required
        // error.
        if (!memberData.get("gender").equals("1") && !memberData.get("gender").equals("2")) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_gender, R.string.form_error_required);
        } else {
            hideError(mRootView, R.id.ir_gender);
        }

        if (memberData.get("title").trim().length() > TITLE_MAX) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_title, R.string.form_error_titleInvalid);
        } else {
            hideError(mRootView, R.id.ir_title);
        }

        // First name is required after trimming and may be at most 30 characters.
        if (memberData.get("firstname").trim().equals("")) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_firstname, R.string.form_error_required);
        } else if (memberData.get("firstname").trim().length() > 30) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_firstname, R.string.form_error_firstnameInvalid);
        } else {
            hideError(mRootView, R.id.ir_firstname);
        }

        if (memberData.get("lastname").trim().equals("")) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_surname, R.string.form_error_required);
        } else if (memberData.get("lastname").trim().length() > LAST_NAME_MAX) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_surname, R.string.form_error_lastnameInvalid);
        } else {
            hideError(mRootView, R.id.ir_surname);
        }

        if (memberData.get("country_residence").trim().equals("")) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_country, R.string.form_error_required);
        } else {
            hideError(mRootView, R.id.ir_country);
        }

        if (memberData.get("lang").trim().equals("")) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_lang, R.string.form_error_required);
        } else {
            hideError(mRootView, R.id.ir_lang);
        }

        // Birthday is only checked for null, and its error is set on both rows, ir_date_of_birth
        // and ir_date_of_birth_asia.
        if (memberData.get("birthday") == null) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_date_of_birth, R.string.form_error_required);
            showError(mRootView, R.id.ir_date_of_birth_asia, R.string.form_error_required);
        } else {
            hideError(mRootView, R.id.ir_date_of_birth);
            hideError(mRootView, R.id.ir_date_of_birth_asia);
        }

        // For F and G the street is optional and only its length is limited; for other types it is
        // required as well. Example: an empty address1 passes for F but gets the required error
        // for X.
        if (countryType.equals("F") || countryType.equals("G"))
        {
            if (memberData.get("address1").trim().length() > ADDRESS_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_street, R.string.form_error_address1Invalid);
            } else {

                hideError(mRootView, R.id.ir_street);
            }
        } else {
            if (memberData.get("address1").trim().equals("")) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_street, R.string.form_error_required);
            } else if (memberData.get("address1").trim().length() > ADDRESS_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_street, R.string.form_error_address1Invalid);
            } else {

                hideError(mRootView, R.id.ir_street);
            }
        }

        if (countryType.equals("F") || countryType.equals("G"))
        {
            // optional field
            if (memberData.get("zip").trim().length() > ZIP_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_postcode, R.string.form_error_zipInvalid);
            } else {
                hideError(mRootView, R.id.ir_postcode);
            }
        } else {
            if (memberData.get("zip").trim().equals("")) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_postcode, R.string.form_error_required);
            } else if (memberData.get("zip").trim().length() > ZIP_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_postcode, R.string.form_error_zipInvalid);
            } else {
                hideError(mRootView, R.id.ir_postcode);
            }
        }

        if (countryType.equals("F") || countryType.equals("G"))
        {
            // optional field
            if (memberData.get("city").trim().length() > CITY_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_town, R.string.form_error_cityInvalid);
            } else {
                hideError(mRootView, R.id.ir_town);
            }
        } else {
            if (memberData.get("city").trim().equals("")) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_town, R.string.form_error_required);
            } else if (memberData.get("city").trim().length() > CITY_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_town, R.string.form_error_cityInvalid);
            } else {
                hideError(mRootView, R.id.ir_town);
            }
        }

        // address1b is checked only for F and G; other types just clear its error.
        if (countryType.equals("F") || countryType.equals("G"))
        {
            // optional field
            if (memberData.get("address1b").trim().length() > ADDRESS_B_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_street_2, R.string.form_error_address1bInvalid);
            } else {

                hideError(mRootView, R.id.ir_street_2);
            }
        } else {
            hideError(mRootView, R.id.ir_street_2);
        }

        // optional field
        if (memberData.get("address2").trim().length() > ADDRESS_SECONDARY_MAX) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_additionaladdress, R.string.form_error_address2Invalid);
        } else {
            hideError(mRootView, R.id.ir_additionaladdress);
        }


        // A non-empty mobile must match Patterns.PHONE first; only then do the length rules apply.
        // For F and G it is required and must lie between MOBILE_MIN and MOBILE_MAX. For other
        // types an empty value passes and only MOBILE_MAX applies.
        String mobile = memberData.get("mobile").trim();

        if (!mobile.isEmpty() && !Patterns.PHONE.matcher(mobile).matches()) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_mobile_phone, R.string.form_error_mobileInvalid);
        } else {
            if (!countryType.equals("F") && !countryType.equals("G"))
            {
                if (mobile.length() > MOBILE_MAX) {
                    memberDataInvalid = true;
                    showError(mRootView, R.id.ir_mobile_phone, R.string.form_error_mobileInvalid);
                } else {
                    hideError(mRootView, R.id.ir_mobile_phone);
                }
            } else {
                if (mobile.equals("")) {
                    memberDataInvalid = true;
                    showError(mRootView, R.id.ir_mobile_phone, R.string.form_error_required);
                } else if (mobile.length() < MOBILE_MIN) {
                    memberDataInvalid = true;
                    showError(mRootView, R.id.ir_mobile_phone, R.string.form_error_mobileInvalidShort);
                } else if (mobile.length() > MOBILE_MAX) {
                    memberDataInvalid = true;
                    showError(mRootView, R.id.ir_mobile_phone, R.string.form_error_mobileInvalid);
                } else {
                    hideError(mRootView, R.id.ir_mobile_phone);
                }
            }
        }

        // Phone is required only for country type X; for other types only its length is limited.
        if (countryType.equals("X"))
        {
            if (memberData.get("phone").trim().equals("")) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_phone, R.string.form_error_required);
            } else if (memberData.get("phone").trim().length() > PHONE_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_phone, R.string.form_error_phoneInvalid);
            } else {
                hideError(mRootView, R.id.ir_phone);
            }
        } else {
            // optional field
            if (memberData.get("phone").trim().length() > PHONE_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_phone, R.string.form_error_phoneInvalid);
            } else {
                hideError(mRootView, R.id.ir_phone);
            }
        }

        // For X and Y the email is not compared with its confirmation and only the length limit
        // applies.
        if (countryType.equals("X") || countryType.equals("Y"))
        {
            if (memberData.get("email").trim().length() > EMAIL_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_email, R.string.form_error_emailTooLong);
            } else {
                hideError(mRootView, R.id.ir_email);
            }
        } else {
            // Both email rows are cleared first, so an earlier mismatch error on the confirmation
            // row goes away once the values match.
            hideError(mRootView, R.id.ir_email);
            hideError(mRootView, R.id.ir_email_confirm);

            if (memberData.get("email").trim().equals("")) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_email, R.string.form_error_required);
            } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(memberData.get("email").trim()).matches()) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_email, R.string.form_error_emailInvalid);
            } else if (!memberData.get("email").trim().equals(memberData.get("email_confirm").trim())) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_email_confirm, R.string.form_error_emailNotMatching);
            } else if (memberData.get("email").trim().length() > EMAIL_MAX) {
                memberDataInvalid = true;
                showError(mRootView, R.id.ir_email, R.string.form_error_emailTooLong);
            } else {
                hideError(mRootView, R.id.ir_email);
            }
        }

        // check for Consent Check Box
        CheckBox cbCompleted = mRootView.findViewById(R.id.cb_consent);

        // Consent is required for every country type.
        if (!cbCompleted.isChecked()) {
            memberDataInvalid = true;
            showError(mRootView, R.id.ir_consent, R.string.form_error_required);
        } else {
            hideError(mRootView, R.id.ir_consent);
        }

        if (memberDataInvalid)
        {
            Timber.d("memberData invalid");
            return false;
        }

        Timber.d("memberData valid");

        return true;
    }

    /**
     * Shows the overlay, picks the password by country type, sets the loader listener and only
     * then calls load with the member map.
     */
    public void registerMember(Map<String,String> memberData)
    {
        Timber.d("registerMember");

        showProgessBar();

        LocaleData localeData = LocaleData.Companion.getLocaleData();
        LocaleItem countryData = localeData.getLocaleItem(langId, countryId);
        Timber.v(" countryData: "+countryData.toString());
        String countryType = countryData.getCountryType();
        Timber.v(" countryType: "+countryType);

        // For F and G the password is the last five characters of the mobile value; for example,
        // "0612345678" gives "45678". For other types it is the birthday string as given.
        if (countryType.equals("F") || countryType.equals("G"))
        {
            password = memberData.get("mobile").substring(memberData.get("mobile").length()-5);
        }
        else
        {
            password = memberData.get("birthday");
        }

        registerLoader.setLoaderListener(new AbstractDataLoader.LoaderListener() {
            @Override
            public void onLoaderSuccess(Object result) {
                Timber.d("SUCCESS EVENT FIRED");

                Timber.d("onLoaderSuccess: o: "+result.toString());

                // track onSuccess
                mAnalytics.trackAction(".myaccount.registration.success");

                // The string form of the loader result becomes the username for the login that
                // follows.
                username = result.toString();

                getMember(username,
                          password);
            }

            @Override
            public void onLoaderError(int resultCode) {
                Timber.d("ERROR EVENT FIRED");
                // On failure, the username and password stored in AppData are cleared along with
                // this fragment's own fields.
                AppData.getAppData().setUsername("");
                AppData.getAppData().setPassword("");

                username = "";
                password = "";

                hideProgessBar();

                // resultCode goes to showFailure(int), which resolves it as a string resource id.
                showFailure(resultCode);
            }
        });

        registerLoader.load(memberData);
    }

    private void showProgessBar()
    {
        rl_loading_view.setVisibility(View.VISIBLE);

        ProgressBar   pb = mRootView.findViewById(R.id.progressBar);
        pb.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the member with the given credentials, stores it in user storage and then runs the
     * login process; the account screen opens only when that completes. The chain runs under
     * AndroidComposedScheduler, and its disposable is handed to handleDisposable. On error the
     * overlay is hidden. A GetMemberException's error id is mapped to a message through
     * LoadingErrorConverter, and any other error shows the internal server error text.
     */
    public void getMember(String username, String password) {
        Timber.d("getMember: username: "+username);

        handleDisposable(mUserRepository.getMember(username, password)
            .map(memberData -> {
                // The member is stored inside map, before the login step, so it stays stored even
                // if the login then fails.
                mUserStorage.getUserData().setUserData(memberData);
                return memberData;
            })
            .flatMapCompletable(memberData -> mLoginService.performLoginProcess(username, password))
            .compose(new AndroidComposedScheduler().scheduleCompletable())
            .subscribe(
                () -> goToMyAccount(),
                throwable -> {
                    Timber.d("ERROR EVENT FIRED");

                    hideProgessBar();

                    if (throwable instanceof GetMemberException)  {
                        showFailure(
                            getString(LoadingErrorConverter.convertAasErrorToResourceId(((GetMemberException) throwable).getErrorId()
                        )));
                    } else {
                        showFailure(R.string.aasInternalServerError);
                    }
                }
            ));
    }

    private void goToMyAccount() {
        mActivityNavigator.openMainActivityWithContent(getActivity(), "esprit://myaccount");
    }

    /**
     * Takes the message text itself, not a resource id, and shows it in a dialog whose only button
     * just closes it.
     */
    private void showFailure(String messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.myData_title_serverError));
        builder.setMessage(messageId);
        builder.setPositiveButton(R.string.myData_button_serverError, (dialog, which) -> {
            // close dialog
        });
        builder.show();
    }

    /**
     * resultCode must be a valid string resource id, because getString throws
     * Resources.NotFoundException for any other value.
     */
    private void showFailure(int resultCode) {
        showFailure(getString(resultCode));
    }
}
