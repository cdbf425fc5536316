/*
 * Builds RegisterMemberLoader instances for Dagger. get() takes a fresh Context and
 * DefaultParamsRepository from the providers on each call and constructs the loader with them. It
 * runs the members injector on the result before returning it.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterMemberLoader_Factory implements Factory<RegisterMemberLoader> {
  /**
   * Fills the loader's injectable members after construction.
   */
  private final MembersInjector<RegisterMemberLoader> registerMemberLoaderMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  public RegisterMemberLoader_Factory(
      MembersInjector<RegisterMemberLoader> registerMemberLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    this.registerMemberLoaderMembersInjector = registerMemberLoaderMembersInjector;
    this.contextProvider = contextProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
  }

  @Override
  public RegisterMemberLoader get() {
    // The constructor runs with both dependencies before member injection, so injected fields are
    // still unset during construction.
    return MembersInjectors.injectMembers(
        registerMemberLoaderMembersInjector,
        new RegisterMemberLoader(
            contextProvider.get(), defaultParamsRepositoryProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<RegisterMemberLoader> create(
      MembersInjector<RegisterMemberLoader> registerMemberLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    return new RegisterMemberLoader_Factory(
        registerMemberLoaderMembersInjector, contextProvider, defaultParamsRepositoryProvider);
  }
}
