/*
 * Supplies EspritSecuredPrefs for dependency injection: each get call builds a new instance from
 * the Context its provider returns, then runs the members injector on it before returning it.
 */
package com.esprit.espritapp.data.persistence;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EspritSecuredPrefs_Factory implements Factory<EspritSecuredPrefs> {
  private final MembersInjector<EspritSecuredPrefs> espritSecuredPrefsMembersInjector;

  private final Provider<Context> contextProvider;

  public EspritSecuredPrefs_Factory(
      MembersInjector<EspritSecuredPrefs> espritSecuredPrefsMembersInjector,
      Provider<Context> contextProvider) {
    this.espritSecuredPrefsMembersInjector = espritSecuredPrefsMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public EspritSecuredPrefs get() {
    // Constructor arguments are supplied first and field injection follows, and injectMembers
    // hands back the same instance it was given.
    return MembersInjectors.injectMembers(
        espritSecuredPrefsMembersInjector, new EspritSecuredPrefs(contextProvider.get()));
  }

  /**
   * Only stores the two providers; the Context is not requested until get is called.
   */
  public static Factory<EspritSecuredPrefs> create(
      MembersInjector<EspritSecuredPrefs> espritSecuredPrefsMembersInjector,
      Provider<Context> contextProvider) {
    return new EspritSecuredPrefs_Factory(espritSecuredPrefsMembersInjector, contextProvider);
  }
}
