/*
 * Fills the three injected fields of App from the providers given to it. injectMembers sets all
 * three together, asking each provider once in turn, while the static inject methods each set one
 * field from one provider. create builds the same injector as the constructor. The providers are
 * held, not their values, so each injection asks them again.
 */
package com.esprit.espritapp;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<SpecialsService> mSpecialsServiceProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<EspritSecuredPrefs> mSecurePreferencesProvider;

  public App_MembersInjector(
      Provider<SpecialsService> mSpecialsServiceProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<EspritSecuredPrefs> mSecurePreferencesProvider) {
    this.mSpecialsServiceProvider = mSpecialsServiceProvider;
    this.mUserStorageProvider = mUserStorageProvider;
    this.mSecurePreferencesProvider = mSecurePreferencesProvider;
  }

  public static MembersInjector<App> create(
      Provider<SpecialsService> mSpecialsServiceProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<EspritSecuredPrefs> mSecurePreferencesProvider) {
    return new App_MembersInjector(
        mSpecialsServiceProvider, mUserStorageProvider, mSecurePreferencesProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // A null App is refused before any provider is asked, so no object is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Set in this order: specials service, user storage, secured preferences. Whether a get()
    // returns a shared or a new object is up to each provider.
    instance.mSpecialsService = mSpecialsServiceProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mSecurePreferences = mSecurePreferencesProvider.get();
  }

  /**
   * Sets only its own field; the other two are left as they are.
   */
  public static void injectMSpecialsService(App instance,
      Provider<SpecialsService> mSpecialsServiceProvider) {
    instance.mSpecialsService = mSpecialsServiceProvider.get();
  }

  public static void injectMUserStorage(App instance,
      Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMSecurePreferences(App instance,
      Provider<EspritSecuredPrefs> mSecurePreferencesProvider) {
    instance.mSecurePreferences = mSecurePreferencesProvider.get();
  }
}
