package com.esprit.espritapp;

import android.app.Application;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.presentation.di.component.ApplicationComponent;
import com.esprit.espritapp.presentation.di.component.DaggerApplicationComponent;
import com.esprit.espritapp.presentation.di.module.ApplicationModule;
import com.webtrekk.webtrekksdk.Webtrekk;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Builds the application graph and keeps it for the screens, services and storages that reach it
 * through {@link #getAppComponent()}.
 */
public class App extends Application {

    private static ApplicationComponent sAppComponent;

    @Inject
    SpecialsService mSpecialsService;
    @Inject
    UserStorage mUserStorage;
    @Inject
    EspritSecuredPrefs mSecurePreferences;

    public static ApplicationComponent getAppComponent() {
        return sAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        Webtrekk.getInstance().initWebtrekk(this);
        // Stored before injecting: the user storage made for this injection (AppData) injects
        // itself through getAppComponent().
        sAppComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        sAppComponent.inject(this);
        DevSettings.getDevSettings().initDevSettings();
    }
}
