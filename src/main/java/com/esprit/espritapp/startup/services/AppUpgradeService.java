/*
 * Decides at startup whether the app was freshly installed or its build changed. It does this by
 * comparing the build saved in secure preferences with the current build reported by
 * AppDefaultsRepository. A fresh install only saves the current version and build, while a changed
 * build first clears the initialization cache and deletes stored app defaults, then saves. The
 * preferences and defaults repository are field-injected after construction, so
 * handleAppUpdateIfNeeded needs members injection to have run first.
 */
package com.esprit.espritapp.startup.services;

import android.text.TextUtils;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.BaseDataRepository;
import com.esprit.espritapp.domain.service.InitializationService;

import javax.inject.Inject;

import timber.log.Timber;

public class AppUpgradeService {

    private final BaseDataRepository mBaseDataRepository;
    private final InitializationService mInitializationService;

    @Inject
    EspritSecuredPrefs mSecurePreferences;

    @Inject
    AppDefaultsRepository mAppDefaultsRepository;

    @Inject
    public AppUpgradeService(InitializationService pInitializationService,
                             BaseDataRepository pBaseDataRepository) {
        mInitializationService = pInitializationService;
        mBaseDataRepository = pBaseDataRepository;
    }

    /**
     * Only the build decides the branch: a stored build "12" with a current build "13" takes the
     * upgrade path, while a version change with an unchanged build only reads the values and does
     * nothing else.
     */
    public void handleAppUpdateIfNeeded() {
        String storedAppVersion = mSecurePreferences.getString("kStoredAppVersion", "");
        String storedAppBuild = mSecurePreferences.getString("kStoredAppBuild", "");
        String currentAppVersion = mAppDefaultsRepository.getAppVersion();
        String currentAppBuild = mAppDefaultsRepository.getAppBuild();

        if (TextUtils.isEmpty(storedAppBuild)) {
            // It is the first start after fresh install
            Timber.i("This is a new install of app version %s", currentAppBuild);
            storeCurrentAppVersion();
        } else if (!currentAppBuild.equals(storedAppBuild)) {
            // It is the first start after direct update
            Timber.i("storedAppVersion: " + storedAppVersion + " storedAppBuild: "
                    + storedAppBuild);
            Timber.i("currentAppVersion: " + currentAppVersion + " currentAppBuild: "
                    + currentAppBuild);

            // Clear cached data
            mInitializationService.clearCache();
            // Clear stored app defaults
            mBaseDataRepository.deleteAppDefaults();
            // Saving comes after the clearing calls, so if either of them throws, the old build
            // stays stored and the upgrade path runs again on the next start.
            storeCurrentAppVersion();
        }
    }

    private void storeCurrentAppVersion() {
        // Store current version in the preference
        mSecurePreferences.put("kStoredAppVersion", mAppDefaultsRepository.getAppVersion());
        mSecurePreferences.put("kStoredAppBuild", mAppDefaultsRepository.getAppBuild());
    }
}
