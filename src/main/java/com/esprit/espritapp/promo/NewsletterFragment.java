/*
 * Shows a newsletter sign-up screen and sends the subscription through an injected use case.
 * onCreateView injects dependencies, inflates the layout and wires the buttons. onViewCreated then
 * picks the form variant and the top-page content by login state, prefilling the email and stored
 * credentials for logged-in users. A subscribe click fixes the gender variant where the button
 * implies one, validates the address and shows the loading overlay. On server success the form is
 * swapped for a result image and the page's promo id is redeemed, while failures raise a dialog.
 * Fields such as variant, mUserName, mPassword and promoid carry state from onViewCreated into the
 * click handlers.
 */
package com.esprit.espritapp.promo;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.data.image.ImageConfig;
import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.model.ContentObject;
import com.esprit.espritapp.domain.model.User;
import com.esprit.espritapp.domain.model.usecase.NewsletterUseCaseModel;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.AbstractFragment;

import javax.inject.Inject;

import timber.log.Timber;

public class NewsletterFragment extends AbstractFragment implements View.OnClickListener {

    @Inject NewsletterUseCase mNewsletterUseCase;
    @Inject ContentRepository mContentRepository;
    @Inject UserRepository mUserRepository;

    /**
     * Gender sent with the subscription: read from the user repository when logged in, otherwise
     * set by the men or women button just before sending.
     */
    private User.Gender variant;
    private EditText etEmail;
    private TextView tvEmailError;
    private View genderizedContainer;
    private Button loggednInSubscribe;
    private View rlResultContainer;
    private View rlContentContainer;
    private View rl_loading_view;
    private ImageView ivResultPage;
    private ImageView ivTopPage;
    /**
     * Stored credentials, filled only in the logged-in branch of onViewCreated; they stay null for
     * guests and go as-is into the use case model.
     */
    private String mUserName;
    private String mPassword;
    /**
     * Promo id of the page found in onViewCreated; stays null when findPage returned nothing.
     */
    private String promoid;

    public NewsletterFragment(){
        Timber.d("NewsletterFragment()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        activity = getActivity();
        context = activity.getBaseContext();
        // Injection must run here, before onViewCreated, because onViewCreated reads
        // mUserRepository and mContentRepository.
        App.getAppComponent().inject(this);

        mRootView = inflater.inflate(R.layout.fragment_newsletter, container, false);

        // Consumes every touch on the root view (returns true), so a tap outside the inputs closes
        // the soft keyboard.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Timber.d("onTouch: ");
                hideKeyboard(activity);
                return true;
            }
        });

        configureHeader();

        rlContentContainer = mRootView.findViewById(R.id.rl_newsletter);
        rlResultContainer = mRootView.findViewById(R.id.rl_newsletter_result);
        rl_loading_view = mRootView.findViewById(R.id.rl_loading_view);
        ivResultPage = mRootView.findViewById(R.id.iv_nl_result_page);
        ivTopPage = mRootView.findViewById(R.id.iv_top_page);


        genderizedContainer = mRootView.findViewById(R.id.genderized_container);

        etEmail = mRootView.findViewById(R.id.et_email);
        tvEmailError = mRootView.findViewById(R.id.tv_email_error);

        loggednInSubscribe = mRootView.findViewById(R.id.btn_subscribe);
        // All four buttons share onClick, which dispatches on the view id.
        loggednInSubscribe.setOnClickListener(this);

        mRootView.findViewById(R.id.btn_subscribe_men).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_subscribe_women).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_continue).setOnClickListener(this);

        // The loading overlay starts hidden; showProgessBar and hideProgessBar toggle it around
        // each subscription attempt.
        hideProgessBar();
        return mRootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Logged-in users get the single subscribe button, the stored email prefilled and the
        // gender from their profile; guests get the men and women buttons, which choose the gender
        // themselves.
        if(AppData.getAppData().isLoggedIn()){

            variant = mUserRepository.getGender();

            mUserName = mUserRepository.getStoredUsername();
            mPassword = mUserRepository.getStoredPassword();

            Timber.d("mUserName: "+mUserName);


            etEmail.setText(mUserRepository.getEmail());

            genderizedContainer.setVisibility(View.GONE);
            loggednInSubscribe.setVisibility(View.VISIBLE);
        } else {
            genderizedContainer.setVisibility(View.VISIBLE);
            loggednInSubscribe.setVisibility(View.GONE);
        }

        // The page key follows login state: members get the NLOPTINMEM page and guests the
        // NLOPTINNOM page. If findPage returns null, no top image is loaded and promoid stays
        // null.
        ContentObject newsletterPage = null;
        if (AppData.getAppData().isLoggedIn()) {
            newsletterPage = mContentRepository.findPage("NLOPTINMEM");
        }

        if (!AppData.getAppData().isLoggedIn()) {
            newsletterPage = mContentRepository.findPage("NLOPTINNOM");
        }

        if (newsletterPage != null) {

            Timber.d("newsletterPage: "+newsletterPage);

            loadImageforPage(newsletterPage, ivTopPage);
            Timber.d("after loadImageforPage");
            promoid = newsletterPage.getPromoId();
            Timber.d("after promoid");
        }

    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        analyticsResetContentId();
        super.onStop();
    }

    @Override
    protected void unsubscribeLoaders() {
        // Delegates to dispose(), the counterpart of the handleDisposable registration in
        // subscribeNewsletter.
        dispose();
    }

    private void hideProgessBar() {
        rl_loading_view.setVisibility(View.GONE);
        mRootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");
        // Resetting the page name on every back stack change re-tags analytics when the user
        // returns to this screen.
        webtrekkTrackPage();
    }

    private void webtrekkTrackPage(){

        mAnalytics.setPageName(".myaccount.newsletter");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_subscribe:
            case R.id.btn_subscribe_men:
            case R.id.btn_subscribe_women:
                handleSubscribeClicks(view);
                break;

            case R.id.btn_continue:
                ((MainActivity) getActivity()).handleNavigationAction("esprit://myaccount");
                break;

            default:
                hideKeyboard(activity);
                break;
        }


    }

    private void handleSubscribeClicks(View view){
            String analyticsPage = "app."+ AppData.getAppData().getCountry()+"."+ AppData.getAppData().getLang()+".myaccount.newsletter.subscribe";
            switch (view.getId()){
                case R.id.btn_subscribe:
                    // The logged-in button keeps the variant read from the repository in
                    // onViewCreated.
                    mAnalytics.trackAction(".myaccount.newsletter.subscribe");
                    break;
                case R.id.btn_subscribe_men:
                    mAnalytics.trackAction(".myaccount.newsletter.subscribe.men");
                    variant = User.Gender.MALE;
                    break;
                case R.id.btn_subscribe_women:
                    mAnalytics.trackAction(".myaccount.newsletter.subscribe.women");
                    variant = User.Gender.FEMALE_UNKNOWN;
                    break;
            }
            // The email is read at click time, so edits made after the prefill are the ones sent.
            subscribeNewsletter(etEmail.getText().toString(), variant);

    }


    public void subscribeNewsletter(String email, User.Gender variant){
        // Clears any earlier error first, so a retry with a valid address hides the old message.
        tvEmailError.setVisibility(View.GONE);
        hideKeyboard(activity);
        // matches() needs the whole text to fit the platform email pattern. An empty field, or one
        // with a trailing space, is rejected here, and nothing is sent or shown as loading.
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            tvEmailError.setText(R.string.form_error_emailInvalid);
            tvEmailError.setVisibility(View.VISIBLE);
        } else {
            Timber.d("subscribeNewsletter: email: "+email+" variant: "+variant);
            // The overlay is shown before branching, and each path below hides it again.
            showProgessBar();

            // simulated success after a delay, without calling the server
            if (email.equals("sim@sim.sim")) {
                // The Handler is bound to the calling thread's looper, which is the UI thread
                // since this runs from onClick, so the delayed task may touch views. After 3000 ms
                // it shows the result view without any promo redemption.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Timber.d("now 3 seconds have passed");
                        hideProgessBar();
                        showSuccess();
                    }
                }, 3000);

                return;

            }

            // simulated failure, without calling the server
            if (email.equals("fail@sim.sim")) {
                hideProgessBar();
                showFailure(R.string.server_error_NeleSubscribe006);
                return;

            }

            // Name and password are null for guests, because only the logged-in branch of
            // onViewCreated sets them.
            NewsletterUseCaseModel input = new NewsletterUseCaseModel(variant, email, false,mUserName, mPassword);

            NewsletterFragment that = this;
            // The first callback runs on completion and the second on error; each hides the
            // overlay first. Promo redemption follows only this real success path.
            handleDisposable(mNewsletterUseCase.execute(input).subscribe(() -> {
                Timber.d("SUCCESS EVENT FIRED");
                that.hideProgessBar();
                that.showSuccess();
                that.redeemPromo();

            }, throwable -> {
                Timber.d("ERROR EVENT FIRED");
                that.hideProgessBar();
                that.showFailure(R.string.server_error_NeleSubscribe005);
            }));
        }
    }

    private void showProgessBar(){
        rl_loading_view.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    private void showSuccess(){
        switchToResultView();
        // The confirmation image URL is the country's configured visual path appended to a media
        // base, then passed through DevSettings.getBackendUrl before loading into the result image
        // with a banner placeholder.
        String url = DevSettings.getDevSettings().getBackendUrl("https://media.example/v4/" + AppData.getAppData().countryData.getNewsletterConfirmationVisualUrl());
        ImageConfig config = new ImageConfig.Builder()
                .setUrl(url)
                .setPlaceholder(ResourcesCompat.getDrawable(getResources(), R.drawable.banner_placeholder, null))
                .setTarget(ivResultPage)
                .build();
        mImageLoader.load(config);
    }

    private void redeemPromo(){
        if (!TextToolsKt.isNullOrEmpty(promoid)){
            ((MainActivity)activity).usePromo(AppData.getAppData().getUsername(), AppData.getAppData().getPassword(),promoid);
        }
    }

    private void showFailure(int messageRes){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.newsletter_title_serverError));
        builder.setMessage(messageRes);
        // The listener is empty, so the button only closes the dialog, which AlertDialog does by
        // default.
        builder.setPositiveButton(R.string.newsletter_button_confirm_serverError, (dialog, which) -> {

        });
        builder.show();
    }

    private void switchToResultView(){
        // Hides the form and shows the result container; there is no path back to the form in this
        // class.
        rlContentContainer.setVisibility(View.GONE);
        rlResultContainer.setVisibility(View.VISIBLE);
    }
}
