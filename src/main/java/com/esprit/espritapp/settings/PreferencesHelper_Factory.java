/*
 * Dagger Factory that builds a new PreferencesHelper on every get() call. The Context is taken
 * from the Provider at that moment, not when the factory is constructed.
 */
package com.esprit.espritapp.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
  private final Provider<Context> mContextProvider;

  public PreferencesHelper_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public PreferencesHelper get() {
    return new PreferencesHelper(mContextProvider.get());
  }

  /**
   * Static entry point that is equivalent to the constructor but returns the Factory interface
   * type.
   */
  public static Factory<PreferencesHelper> create(Provider<Context> mContextProvider) {
    return new PreferencesHelper_Factory(mContextProvider);
  }
}
