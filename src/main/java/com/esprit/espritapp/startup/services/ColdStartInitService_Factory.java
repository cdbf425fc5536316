/*
 * Dagger factory for ColdStartInitService. get() builds the service from a Context and an
 * OAuthRepository taken from their providers, then runs the members injector so the seven injected
 * fields are filled before the instance is returned.
 */
package com.esprit.espritapp.startup.services;

import android.content.Context;

import com.esprit.espritapp.domain.repository.OAuthRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ColdStartInitService_Factory implements Factory<ColdStartInitService> {
  private final MembersInjector<ColdStartInitService> coldStartInitServiceMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<OAuthRepository> oAuthServiceProvider;

  public ColdStartInitService_Factory(
      MembersInjector<ColdStartInitService> coldStartInitServiceMembersInjector,
      Provider<Context> contextProvider,
      Provider<OAuthRepository> oAuthServiceProvider) {
    this.coldStartInitServiceMembersInjector = coldStartInitServiceMembersInjector;
    this.contextProvider = contextProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  @Override
  public ColdStartInitService get() {
    // Every call yields a new service with its own subscription container and no finish callback
    // set.
    return MembersInjectors.injectMembers(
        coldStartInitServiceMembersInjector,
        new ColdStartInitService(
            contextProvider.get(), oAuthServiceProvider.get()));
  }

  /**
   * Only stores the providers; the Context and repository are first fetched on get().
   */
  public static Factory<ColdStartInitService> create(
      MembersInjector<ColdStartInitService> coldStartInitServiceMembersInjector,
      Provider<Context> contextProvider,
      Provider<OAuthRepository> oAuthServiceProvider) {
    return new ColdStartInitService_Factory(
        coldStartInitServiceMembersInjector, contextProvider, oAuthServiceProvider);
  }
}
