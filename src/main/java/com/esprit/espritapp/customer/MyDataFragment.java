/*
 * Shows and edits the signed-in customer's stored member data. On creation the fragment hides the
 * form behind a progress view and loads the member through UserRepository. On success it saves the
 * User into UserStorage, takes language and country from AppData and fills the form. Tapping the
 * register button reads the form and validates each field against the locale's country type. Only
 * if every field passes does it send the data through UpdateMemberLoader. After a successful
 * update the saved UserData is overwritten with the submitted values and a confirmation dialog
 * offers navigation back to the account screen.
 */
package com.esprit.espritapp.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.esprit.espritapp.App;
import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.data.exception.GetMemberException;
import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler;
import com.esprit.espritapp.domain.model.LocaleData;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.model.User;
import com.esprit.espritapp.domain.model.UserData;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.loaders.AbstractDataLoader;
import com.esprit.espritapp.loaders.UpdateMemberLoader;
import com.esprit.espritapp.loaders.utils.LoadingErrorConverter;
import com.esprit.espritapp.models.AppData;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class MyDataFragment extends CustomerDataFragment  implements View.OnClickListener {

    private NestedScrollView mScrollView;

    private View mLoadingView;

    /**
     * Set when a move event occurs during the current scroll-view touch, so that lifting the
     * finger after a scroll does not close the keyboard.
     */
    private boolean mScrollViewScrolled = false;

    @Inject
    UserRepository mUserRepository;

    @Inject
    UserStorage mUserStorage;

    @Inject
    UpdateMemberLoader mUpdateMemberLoader;

    public MyDataFragment() {
        Timber.d("MyDataFragment()");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Timber.d("onCreate: ");
        activity = getActivity();
        context = activity.getBaseContext();

        // Injection must run before getMember() below, which uses mUserRepository and
        // mUserStorage.
        App.getAppComponent().inject(this);
        mRootView = inflater.inflate(R.layout.fragment_my_data, container, false);


        // Returning true consumes touches that land on the root outside child views, so they only
        // dismiss the keyboard.
        mRootView.setOnTouchListener((v, event) -> {
            Timber.d("onTouch: ");
            hideKeyboard(activity);
            return true;
        });

        mScrollView = mRootView.findViewById(R.id.scrollView);
        // Treats a down/up pair with no move in between as a tap and hides the keyboard; returning
        // false lets the scroll view still scroll.
        mScrollView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Timber.d("mScrollView MotionEvent.ACTION_DOWN: ");
                    break;
                case MotionEvent.ACTION_MOVE:
                    Timber.d("mScrollView MotionEvent.ACTION_MOVE: ");
                    mScrollViewScrolled = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Timber.d("mScrollView MotionEvent.ACTION_CANCEL: ");
                    break;
                case MotionEvent.ACTION_SCROLL:
                    Timber.d("mScrollView MotionEvent.ACTION_SCROLL: ");
                    break;
                case MotionEvent.ACTION_UP:
                    Timber.d("mScrollView MotionEvent.ACTION_UP: ");
                    if (!mScrollViewScrolled)
                        hideKeyboard(activity);
                    // Reset on every up event so each gesture starts unscrolled.
                    mScrollViewScrolled = false;
                    break;
            }
            return false;
        });

        configureHeader();


        mLoadingView = mRootView.findViewById(R.id.rl_loading_view);
        mRootView.findViewById(R.id.btn_register).setOnClickListener(this);
        // The form stays hidden until getMember succeeds; on failure only the progress view is
        // removed and the scroll view remains GONE.
        showProgessBar();
        mScrollView.setVisibility(View.GONE);
        getMember();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        analyticsResetContentId();

        super.onStop();
    }

    @Override
    protected void unsubscribeLoaders() {
        // Releases the subscriptions collected through handleDisposable, such as the pending
        // getMember call, and drops any result held by the update loader.
        dispose();
        mUpdateMemberLoader.dismissResult();
    }

    private void showProgessBar() {
        mLoadingView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the member asynchronously with the stored credentials; the result is delivered
     * through the scheduler from AndroidComposedScheduler.
     */
    public void getMember() {
        Timber.d("getMember");

        String username = mUserRepository.getStoredUsername();
        String password = mUserRepository.getStoredPassword();

        handleDisposable(mUserRepository.getMember(username,
                password)
                .compose(new AndroidComposedScheduler().scheduleSingle())
                .subscribeWith(new DisposableSingleObserver<User>() {
                    @Override
                    public void onSuccess(User result) {
                        // Caching the fetched user lets updateMember later patch the same UserData
                        // object.
                        mUserStorage.getUserData().setUserData(result);

                        // langId and countryId are read here and used later by validateUserInput
                        // to pick the locale's country type, so validation depends on this load
                        // having succeeded.
                        langId = AppData.getAppData().getLang();
                        countryId = AppData.getAppData().getCountry();
                        showData(result);
                        hideProgessBar();
                        mScrollView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {

                        hideProgessBar();
                        // A GetMemberException is turned into a message using its error id mapped
                        // to a string resource; any other error shows its own message.
                        if (e instanceof GetMemberException) {
                            GetMemberException getMemberException = (GetMemberException)e;
                            int resId = LoadingErrorConverter.convertAasErrorToResourceId(getMemberException.getErrorId());
                            String errorMessage = getString(resId);
                            showFailure(errorMessage);
                        } else {
                            showFailure(e.getLocalizedMessage());
                        }
                    }

                }));
    }

    private void showData(User result) {
        super.showData(result, "mydata");
    }

    private void hideProgessBar() {
        mLoadingView.setVisibility(View.GONE);
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Used for loader errors, whose error id is passed on as a string resource id.
     */
    private void showFailure(int messageId) {
        showFailure(getString(messageId));
    }

    private void showFailure(String message) {
        AlertDialog.Builder messageDialog = new AlertDialog.Builder(activity);
        messageDialog.setTitle(getString(R.string.myData_title_serverError));
        messageDialog.setMessage(message);
        // The listener is empty; the dialog button only closes the dialog.
        messageDialog.setPositiveButton(R.string.myData_button_serverError, (dialog, which) -> {
        });
        messageDialog.show();
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");
        webtrekkTrackPage();
    }

    private void webtrekkTrackPage() {
        mAnalytics.setPageName(".myaccount.mydata");
    }

    /**
     * The save action is tracked on every click before the view id is checked.
     */
    @Override
    public void onClick(View v) {
        mAnalytics.trackAction(".myaccount.mydata.save");
        int id = v.getId();
        hideKeyboard(activity);
        switch (id) {
            case R.id.btn_register: {
                Map<String, String> memberData = readMemberData();
                Timber.d("memberData: " + memberData);
                // Validate user input
                if (!validateUserInput(memberData)) {
                    // All user input valid => update member data
                    updateMember(memberData);
                }
                break;
            }
        }
    }

    /**
     * Checks every field without stopping at the first failure and shows or clears each field's
     * error, so all errors appear at once and stale ones vanish. Returns true if any field failed.
     * Each key other than email must be present in memberData, because its value is trimmed
     * without a null check. Country types F and G make street, zip and city optional but check
     * address1b and require mobile. Type X requires phone. Types X and Y only bound the email
     * length.
     */
    private boolean validateUserInput(Map<String, String> memberData) {
        String countryType;
        LocaleData localeData = LocaleData.Companion.getLocaleData();
        // The locale item is looked up by the langId and countryId set in getMember's success
        // callback.
        LocaleItem localeItem = localeData.getLocaleItem(langId, countryId);
        Timber.v(" localItem: " + localeItem.toString());
        countryType = localeItem.getCountryType();
        Timber.v(" countryType: " + countryType);
        Boolean userInputError = false;
        // Title
        if (memberData.get("title").trim().length() > TITLE_MAX) {
            userInputError = true;
            showError(mRootView, R.id.ir_title, R.string.form_error_titleInvalid);
        } else {
            hideError(mRootView, R.id.ir_title);
        }

        // Surname (lastname)
        if (memberData.get("lastname").trim().equals("")) {
            userInputError = true;
            showError(mRootView, R.id.ir_surname, R.string.form_error_required);
        } else if (memberData.get("lastname").trim().length() > LAST_NAME_MAX) {
            userInputError = true;
            showError(mRootView, R.id.ir_surname, R.string.form_error_lastnameInvalid);
        } else
            hideError(mRootView, R.id.ir_surname);


        // Street
        if (countryType.equals("F") || countryType.equals("G")) {
            if (memberData.get("address1").trim().length() > ADDRESS_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_street, R.string.form_error_address1Invalid);
            } else
                hideError(mRootView, R.id.ir_street);
        } else {
            if (memberData.get("address1").trim().equals("")) {
                userInputError = true;
                showError(mRootView, R.id.ir_street, R.string.form_error_required);
            } else if (memberData.get("address1").trim().length() > ADDRESS_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_street, R.string.form_error_address1Invalid);
            } else
                hideError(mRootView, R.id.ir_street);
        }

        // Zipcode / Postcode / Town
        if (countryType.equals("F") || countryType.equals("G")) {
            if (memberData.get("zip").trim().length() > ZIP_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_postcode, R.string.form_error_zipInvalid);
            } else
                hideError(mRootView, R.id.ir_postcode);
            if (memberData.get("city").trim().length() > CITY_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_town, R.string.form_error_cityInvalid);
            } else
                hideError(mRootView, R.id.ir_town);

        } else {
            if (memberData.get("zip").trim().equals("")) {
                userInputError = true;
                showError(mRootView, R.id.ir_postcode, R.string.form_error_required);
            } else if (memberData.get("zip").trim().length() > ZIP_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_postcode, R.string.form_error_zipInvalid);
            } else
                hideError(mRootView, R.id.ir_postcode);

            if (memberData.get("city").trim().equals("")) {
                userInputError = true;
                showError(mRootView, R.id.ir_town, R.string.form_error_required);
            } else if (memberData.get("city").trim().length() > CITY_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_town, R.string.form_error_cityInvalid);
            } else
                hideError(mRootView, R.id.ir_town);
        }

        // Street 2 (address1b)
        if (countryType.equals("F") || countryType.equals("G")) {
            if (memberData.get("address1b").trim().length() > ADDRESS_B_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_street_2, R.string.form_error_address1bInvalid);
            } else
                hideError(mRootView, R.id.ir_street_2);
        } else
            hideError(mRootView, R.id.ir_street_2);

        // Details (memberData.get("address2"))
        if (memberData.get("address2").trim().length() > ADDRESS_SECONDARY_MAX) {
            userInputError = true;
            showError(mRootView, R.id.ir_additionaladdress, R.string.form_error_address2Invalid);
        } else
            hideError(mRootView, R.id.ir_additionaladdress);

        // Mobile / Phone
        if (countryType.equals("F") || countryType.equals("G")) {
            // For F and G, an empty mobile reports "required", not "too short", because the empty
            // check comes first. A non-empty value is then checked against MOBILE_MIN before
            // MOBILE_MAX.
            if (memberData.get("mobile").trim().equals("")) {
                userInputError = true;
                showError(mRootView, R.id.ir_mobile_phone, R.string.form_error_required);
            } else if (memberData.get("mobile").trim().length() < MOBILE_MIN) {
                userInputError = true;
                showError(mRootView, R.id.ir_mobile_phone, R.string.form_error_mobileInvalidShort);
            } else if (memberData.get("mobile").trim().length() > MOBILE_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_mobile_phone, R.string.form_error_mobileInvalid);
            } else
                hideError(mRootView, R.id.ir_mobile_phone);

        } else {
            if (memberData.get("mobile").trim().length() > MOBILE_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_mobile_phone, R.string.form_error_mobileInvalid);
            } else
                hideError(mRootView, R.id.ir_mobile_phone);
        }

        if (countryType.equals("X")) {
            if (memberData.get("phone").trim().equals("")) {
                userInputError = true;
                showError(mRootView, R.id.ir_phone, R.string.form_error_required);
            } else if (memberData.get("phone").trim().length() > PHONE_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_phone, R.string.form_error_phoneInvalid);
            } else
                hideError(mRootView, R.id.ir_phone);
        } else {
            if (memberData.get("phone").trim().length() > PHONE_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_phone, R.string.form_error_phoneInvalid);
            } else
                hideError(mRootView, R.id.ir_phone);
        }

        // E-mail
        String email = memberData.get("email");
        // The email alone is null-guarded, so a missing entry counts as empty.
        email = email == null ? "" : email.trim();
        if (countryType.equals("X") || countryType.equals("Y")) {
            if (email.length() > EMAIL_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_email, R.string.form_error_emailTooLong);
            } else
                hideError(mRootView, R.id.ir_email);
        } else {
            if (email.equals("")) {
                userInputError = true;
                showError(mRootView, R.id.ir_email, R.string.form_error_required);
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                userInputError = true;
                showError(mRootView, R.id.ir_email, R.string.form_error_emailInvalid);
            } else if (email.length() > EMAIL_MAX) {
                userInputError = true;
                showError(mRootView, R.id.ir_email, R.string.form_error_emailTooLong);
            } else
                hideError(mRootView, R.id.ir_email);
        }
        return userInputError;
    }

    /**
     * Credentials here come from AppData, not from UserRepository as in getMember.
     */
    public void updateMember(Map<String, String> memberData) {
        Timber.d("updateMember");
        showProgessBar();

        String aasToken = AppData.getAppData().getUsername();
        String userToken = AppData.getAppData().getPassword();

        // The listener is set before load() so that both callbacks reach this fragment. On success
        // the stored UserData gets the submitted values as typed, without trimming.
        mUpdateMemberLoader.setLoaderListener(new AbstractDataLoader.LoaderListener() {
            @Override
            public void onLoaderSuccess(Object result) {
                Timber.d("SUCCESS EVENT FIRED");
                hideProgessBar();
                UserData user = mUserStorage.getUserData();
                user.setTitle(memberData.get("title"));
                user.setFirstname(memberData.get("firstname"));
                user.setLastname(memberData.get("lastname"));
                user.setAddress1(memberData.get("address1"));
                user.setAddress1b(memberData.get("address1b"));
                user.setAddress2(memberData.get("address2"));
                user.setZip(memberData.get("zip"));
                user.setCity(memberData.get("city"));
                user.setEmail(memberData.get("email"));
                user.setNewsletter(memberData.get("newsletter"));
                user.setPhone(memberData.get("phone"));
                user.setMobile(memberData.get("mobile"));

                showConfirmation();
            }

            @Override
            public void onLoaderError(int errorId) {
                Timber.d("ERROR EVENT FIRED");
                hideProgessBar();
                showFailure(errorId);
            }
        });
        // memberData is captured by the listener above, so the same map that was sent is later
        // written to UserData.
        mUpdateMemberLoader.load(aasToken, userToken, memberData);
    }

    private void showConfirmation() {
        AlertDialog.Builder messageDialog = new AlertDialog.Builder(activity);
        messageDialog.setTitle(getString(R.string.myData_title_confirmation));
        messageDialog.setMessage(R.string.myData_description_confirmation);
        messageDialog.setPositiveButton(R.string.myData_button_confirmation,
                (DialogInterface.OnClickListener) (dialog, which) -> ((MainActivity)getActivity()).handleNavigationAction("esprit://myaccount"));
        messageDialog.show();
    }

}
