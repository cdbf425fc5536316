/*
 * Shows a background image and then starts the loading service, once the image has been set or has
 * fallen back to the bundled drawable. The loading service's callback opens MainActivity with the
 * launching intent's data and action. That callback exists only between onStart and onStop. Each
 * start triggers a new image load and therefore a new perform() call. Other screens open this
 * activity through getStartIntent, which carries the incoming data URI.
 */
package com.esprit.espritapp.startup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.BaseActivity;
import com.esprit.espritapp.services.ImageService;
import com.esprit.espritapp.startup.services.ColdStartLoadingService;

import javax.inject.Inject;

import timber.log.Timber;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.backgroundImage)
    ImageView backgroundImageView;

    private ImageService mImageService;

    @Inject
    ColdStartLoadingService mColdStartLoadingService;

    /**
     * Only the data is set; the intent's action stays null, so startMainActivity later copies a
     * null action.
     */
    public static Intent getStartIntent(final Context context,
                                        final Uri data) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setData(data);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("onCreate, input data %s, action %s",
                getIntent().getData(),
                getIntent().getAction()
        );

        mImageService = new ImageService(getApplicationContext(), "getSplashDefaultBackground");
    }

    @Override
    protected void injectMembers() {
        getApplicationComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and cleared in onStop.
        mColdStartLoadingService.setCallback(() -> WelcomeActivity.this.startMainActivity());

        loadBackgroundImage();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // unregister services

        mColdStartLoadingService.setCallback(null);
    }

    private void loadBackgroundImage() {
        String country = AppData.getAppData().getCountry();
        String lang = AppData.getAppData().getLang();

        mImageService.loadBitmap(DevSettings.getDevSettings().getBackendUrl("https://www.fashion-app.example/aasV4/index.php?action=getSplashDefaultBackground"),
                country, lang, bitmap -> {
            // If the activity stopped during the download, this returns before perform(), so
            // loading does not start until the next onStart runs a fresh load.
            if (!isStarted()) {
                Timber.w("bitmap downloaded but activity is not active anymore");
                return;
            }
            if (bitmap != null) {
                backgroundImageView.setImageBitmap(bitmap);
            } else {
                // no image could be loaded, fall back to the bundled background
                backgroundImageView.setImageResource(R.drawable.splash_default_background);
            }

            // Runs after either branch, so a failed download still leads on to loading and then to
            // the main screen.
            mColdStartLoadingService.perform();
        });

    }

    private void startMainActivity() {
        // Builds the intent directly instead of going through a navigator, and this activity is
        // not finished afterwards.
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        intent.setData(getIntent().getData());
        intent.setAction(getIntent().getAction());
        startActivity(intent);
    }
}
