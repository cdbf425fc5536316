/*
 * Implements Dagger's MembersInjector for AppData by assigning mSecurePreferences from a provider.
 * Writing the field directly requires it to be visible within the package. AppData's constructor
 * triggers this through the app component before reading any stored setting.
 */
package com.esprit.espritapp.models;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppData_MembersInjector implements MembersInjector<AppData> {
    private final Provider<EspritSecuredPrefs> mSecurePreferencesProvider;

    public AppData_MembersInjector(Provider<EspritSecuredPrefs> mSecurePreferencesProvider) {
        this.mSecurePreferencesProvider = mSecurePreferencesProvider;
    }

    public static MembersInjector<AppData> create(
            Provider<EspritSecuredPrefs> mSecurePreferencesProvider) {
        return new AppData_MembersInjector(mSecurePreferencesProvider);
    }

    @Override
    public void injectMembers(AppData instance) {
        // Rejects a null instance with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSecurePreferences = mSecurePreferencesProvider.get();
    }

    /**
     * Does the same assignment as injectMembers, but without the null check.
     */
    public static void injectMSecurePreferences(
            AppData instance, Provider<EspritSecuredPrefs> mSecurePreferencesProvider) {
        instance.mSecurePreferences = mSecurePreferencesProvider.get();
    }
}
