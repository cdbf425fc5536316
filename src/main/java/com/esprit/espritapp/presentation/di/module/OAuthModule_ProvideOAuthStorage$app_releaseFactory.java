/*
 * Supplies an OAuthStorage by taking EspritSecuredPrefs from its provider and passing it to
 * OAuthModule. No result is kept, so each get() call fetches the prefs and runs the module method
 * again.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.data.persistence.OAuthStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OAuthModule_ProvideOAuthStorage$app_releaseFactory
    implements Factory<OAuthStorage> {
  private final OAuthModule module;

  private final Provider<EspritSecuredPrefs> prefsProvider;

  public OAuthModule_ProvideOAuthStorage$app_releaseFactory(
      OAuthModule module, Provider<EspritSecuredPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public OAuthStorage get() {
    // If the module returns null, this throws a NullPointerException carrying the message below,
    // so callers never receive a null storage.
    return Preconditions.checkNotNull(
        module.provideOAuthStorage$app_release(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor; it does no checking of its arguments.
   */
  public static Factory<OAuthStorage> create(
      OAuthModule module, Provider<EspritSecuredPrefs> prefsProvider) {
    return new OAuthModule_ProvideOAuthStorage$app_releaseFactory(module, prefsProvider);
  }
}
