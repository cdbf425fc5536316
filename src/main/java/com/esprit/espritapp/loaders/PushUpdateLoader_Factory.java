/*
 * Builds PushUpdateLoader instances for Dagger. Each get() call asks the three providers for a
 * Context, a UserStorage and a DefaultParamsRepository, and passes them to the loader's
 * constructor in that order. It then runs the members injector over the new object before handing
 * it back.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PushUpdateLoader_Factory implements Factory<PushUpdateLoader> {
  /**
   * Applied after construction to fill any injectable members of the loader.
   */
  private final MembersInjector<PushUpdateLoader> pushUpdateLoaderMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  public PushUpdateLoader_Factory(
      MembersInjector<PushUpdateLoader> pushUpdateLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    this.pushUpdateLoaderMembersInjector = pushUpdateLoaderMembersInjector;
    this.contextProvider = contextProvider;
    this.userStorageProvider = userStorageProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
  }

  @Override
  public PushUpdateLoader get() {
    // The constructor receives its dependencies first, and member injection runs on the finished
    // object; if a provider throws, creation stops before injection.
    return MembersInjectors.injectMembers(
        pushUpdateLoaderMembersInjector,
        new PushUpdateLoader(
            contextProvider.get(), userStorageProvider.get(), defaultParamsRepositoryProvider.get()));
  }

  /**
   * Static entry point that only forwards the four arguments to the constructor.
   */
  public static Factory<PushUpdateLoader> create(
      MembersInjector<PushUpdateLoader> pushUpdateLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    return new PushUpdateLoader_Factory(
        pushUpdateLoaderMembersInjector,
        contextProvider,
        userStorageProvider,
        defaultParamsRepositoryProvider);
  }
}
