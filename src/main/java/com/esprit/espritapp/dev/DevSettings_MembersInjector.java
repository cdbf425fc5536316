/*
 * Puts the secure preference store into the mSecuredPrefs field of DevSettings, taking a value
 * from the provider on each injection.
 */
package com.esprit.espritapp.dev;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevSettings_MembersInjector implements MembersInjector<DevSettings> {
  private final Provider<EspritSecuredPrefs> mSecuredPrefsProvider;

  public DevSettings_MembersInjector(Provider<EspritSecuredPrefs> mSecuredPrefsProvider) {
    this.mSecuredPrefsProvider = mSecuredPrefsProvider;
  }

  public static MembersInjector<DevSettings> create(Provider<EspritSecuredPrefs> mSecuredPrefsProvider) {
    return new DevSettings_MembersInjector(mSecuredPrefsProvider);
  }

  @Override
  public void injectMembers(DevSettings instance) {
    // A null target is rejected with an explicit message; the static variant below does not make
    // this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecuredPrefs = mSecuredPrefsProvider.get();
  }

  public static void injectMSecuredPrefs(
      DevSettings instance, Provider<EspritSecuredPrefs> mSecuredPrefsProvider) {
    instance.mSecuredPrefs = mSecuredPrefsProvider.get();
  }
}
