/*
 * Builds UpdateMemberLoader instances for Dagger. get() obtains a Context and a
 * DefaultParamsRepository from their providers, calls the package-private constructor, then runs
 * the members injector on the result before returning it. create() is a static shortcut to the
 * constructor. get() constructs a new loader on each call, so single-instance behaviour must come
 * from the scoping that wraps this factory.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateMemberLoader_Factory implements Factory<UpdateMemberLoader> {
  private final MembersInjector<UpdateMemberLoader> updateMemberLoaderMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  public UpdateMemberLoader_Factory(
      MembersInjector<UpdateMemberLoader> updateMemberLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    this.updateMemberLoaderMembersInjector = updateMemberLoaderMembersInjector;
    this.contextProvider = contextProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
  }

  @Override
  public UpdateMemberLoader get() {
    // Member injection is applied only after construction, to the object that is returned.
    return MembersInjectors.injectMembers(
        updateMemberLoaderMembersInjector,
        new UpdateMemberLoader(
            contextProvider.get(), defaultParamsRepositoryProvider.get()));
  }

  public static Factory<UpdateMemberLoader> create(
      MembersInjector<UpdateMemberLoader> updateMemberLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    return new UpdateMemberLoader_Factory(
        updateMemberLoaderMembersInjector, contextProvider, defaultParamsRepositoryProvider);
  }
}
