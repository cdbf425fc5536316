/*
 * Builds PWForgottenLoader instances for Dagger. get() takes a Context and a
 * DefaultParamsRepository from their providers on every call and constructs the loader with them.
 * It then passes the new object through the members injector before returning it.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PWForgottenLoader_Factory implements Factory<PWForgottenLoader> {
  private final MembersInjector<PWForgottenLoader> pWForgottenLoaderMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  public PWForgottenLoader_Factory(
      MembersInjector<PWForgottenLoader> pWForgottenLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    this.pWForgottenLoaderMembersInjector = pWForgottenLoaderMembersInjector;
    this.contextProvider = contextProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
  }

  @Override
  public PWForgottenLoader get() {
    // The constructor runs with the provided context and repository first; member injection runs
    // second, so injected fields are set only after construction.
    return MembersInjectors.injectMembers(
        pWForgottenLoaderMembersInjector,
        new PWForgottenLoader(
            contextProvider.get(), defaultParamsRepositoryProvider.get()));
  }

  /**
   * Static entry point that only forwards its three arguments to the constructor.
   */
  public static Factory<PWForgottenLoader> create(
      MembersInjector<PWForgottenLoader> pWForgottenLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    return new PWForgottenLoader_Factory(
        pWForgottenLoaderMembersInjector, contextProvider, defaultParamsRepositoryProvider);
  }
}
