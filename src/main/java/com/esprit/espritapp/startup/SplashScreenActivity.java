/*
 * Drives app startup behind a splash screen: on every resume it either goes straight to the main
 * screen, when the initialization service reports it is already initialized, or starts a
 * cold-start chain. In that chain the init service either hands off to the loading service, whose
 * callback opens the main screen, or opens the language chooser. Callbacks for both services are
 * set in onStart and cleared in onStop, so they exist only while the activity is started. A remote
 * background image is fetched on each start, with a bundled drawable as fallback.
 */
package com.esprit.espritapp.startup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.interactor.ClearLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.BaseActivity;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.view.languagechooser.LanguageChooseActivity;
import com.esprit.espritapp.services.ImageService;
import com.esprit.espritapp.startup.services.ColdStartInitService;
import com.esprit.espritapp.startup.services.ColdStartLoadingService;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashScreenActivity extends BaseActivity {

    @Inject
    InitializationService mInitializationService;
    @Inject
    ColdStartInitService mColdStartInitService;
    @Inject
    ColdStartLoadingService mColdStartLoadingService;
    @Inject
    ActivityNavigator mActivityNavigator;
    @Inject
    ClearLastStoreSearchQueryUseCase mClearLastStoreSearchQueryUseCase;
    @BindView(R.id.espritLogo)
    ImageView mEspritLogoImageView;
    @BindView(R.id.backgroundImage)
    ImageView mBackgroundImageView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Created in onCreate rather than injected; loadBackgroundImage, called from onStart, needs it
     * to exist already, which Android's onCreate-before-onStart order guarantees.
     */
    private ImageService mImageService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("onCreate, input data %s, action %s",
                getIntent().getData(),
                getIntent().getAction());

        // Sets the push notification and in-app display locks to true on the A4S object while the
        // splash is being created.
        configA4S();
        clearLastStoreSearchQuery();

        // The second argument is the same name as the action parameter in the background URL
        // requested in loadBackgroundImage.
        mImageService = new ImageService(getApplicationContext(), "getSplashDefaultBackground");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onStart has already run by the time onResume is called, so the service callbacks are
        // registered before perform() can report back. Because this check runs on every resume,
        // coming back here after init has completed forwards straight to the main screen.
        if (mInitializationService.isInitialized()) {
            startMainActivity();
        } else {
            // start the whole sequence, if we are initializing
            mColdStartInitService.perform();
        }
    }

    /**
     * Runs the clear use case fire-and-forget: subscribe() gets no handlers, and the resulting
     * subscription is passed to handleDisposable.
     */
    private void clearLastStoreSearchQuery() {
        handleDisposable(
                mClearLastStoreSearchQueryUseCase
                        .execute()
                        .subscribe());
    }

    private void configA4S() {
        getA4S().setPushNotificationLocked(true);
        getA4S().setInAppDisplayLocked(true);
    }

    private void initColdStartServices() {
        // Callbacks are registered at each onStart, and onStop sets both of them to null.
        mColdStartInitService.setFinishCallback(new ColdStartInitService.FinishCallback() {
            @Override
            public void finished() {
                Timber.i("ColdStartInitService finished");
                // Hides the spinner before loading begins; the loading service's callback, set
                // below, then opens the main screen, completing the init, loading, main sequence.
                mProgressBar.setVisibility(View.INVISIBLE);
                mColdStartLoadingService.perform();
            }

            @Override
            public void finishedLanguageNotChosen(String country, String lang) {
                Timber.i("ColdStartInitService finishedLanguageNotChosen");
                // The country and lang reported by the init service are passed on with a true
                // flag, and the launching intent's data URI is copied onto the chooser intent.
                Intent intent = LanguageChooseActivity.getStartIntent(
                        SplashScreenActivity.this,
                        country, lang,
                        true
                );
                // restore also input
                intent.setData(getIntent().getData());

                startActivity(intent);
                // Zero for both animation resources turns off the transition, so the chooser
                // replaces the splash without a visible animation.
                overridePendingTransition(0, 0);
            }
        });

        mColdStartLoadingService.setCallback(() -> SplashScreenActivity.this.startMainActivity());
    }

    @Override
    protected void injectMembers() {
        getApplicationComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initColdStartServices();
        loadBackgroundImage();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // unregister services

        mColdStartInitService.setFinishCallback(null);
        // Both callbacks capture this activity; clearing them here removes the references handed
        // to the services in onStart, and the next onStart sets fresh ones.
        mColdStartLoadingService.setCallback(null);
    }

    private void loadBackgroundImage() {
        String country = AppData.getAppData().getCountry();
        String lang = AppData.getAppData().getLang();

        mImageService.loadBitmap(DevSettings.getDevSettings().getBackendUrl("https://www.fashion-app.example/aasV4/index.php?action=getSplashDefaultBackground"),
                country, lang, bitmap -> {
            // The download may finish after onStop; returning here keeps a stopped activity from
            // touching its views, and the next onStart issues a new load.
            if (!isStarted()) {
                Timber.w("bitmap downloaded but activity is not active anymore");
                return;
            }
            if (bitmap != null) {
                SplashScreenActivity.this.showImageBackground(bitmap);
            } else {
                // no image could be loaded, fall back to the bundled background
                SplashScreenActivity.this.showImageBackground(R.drawable.splash_default_background);
            }
        });
    }

    /**
     * Both overloads make the logo visible at the same moment as the background, so the logo never
     * appears before a background has been chosen.
     */
    void showImageBackground(Bitmap bitmap) {
        mBackgroundImageView.setImageBitmap(bitmap);
        mEspritLogoImageView.setVisibility(View.VISIBLE);
        mBackgroundImageView.setVisibility(View.VISIBLE);
    }

    void showImageBackground(@DrawableRes int resId) {
        mBackgroundImageView.setImageResource(resId);

        mEspritLogoImageView.setVisibility(View.VISIBLE);
        mBackgroundImageView.setVisibility(View.VISIBLE);
    }

    private void startMainActivity() {
        // Forwards the data and action of the intent that launched the splash, so whatever URI and
        // action opened the app reach the main screen.
        mActivityNavigator.startMainActivity(SplashScreenActivity.this,
                getIntent().getData(),
                getIntent().getAction());
    }
}
