/*
 * Dagger factory for EANDetailsLoader. get builds a new loader from the current context and
 * parameter repository, then passes it through the members injector before returning it. Nothing
 * is cached here, so every get call creates another instance.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new EANDetailsLoader on every get(); the providers are queried at that time, in
 * constructor argument order.
 */
public final class EANDetailsLoader_Factory implements Factory<EANDetailsLoader> {
  private final MembersInjector<EANDetailsLoader> eANDetailsLoaderMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultParamsRepository> paramsRepositoryProvider;

  public EANDetailsLoader_Factory(
      MembersInjector<EANDetailsLoader> eANDetailsLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> paramsRepositoryProvider) {
    this.eANDetailsLoaderMembersInjector = eANDetailsLoaderMembersInjector;
    this.contextProvider = contextProvider;
    this.paramsRepositoryProvider = paramsRepositoryProvider;
  }

  @Override
  public EANDetailsLoader get() {
    // Constructor injection runs first, then member injection on the finished object.
    // MembersInjectors.injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        eANDetailsLoaderMembersInjector,
        new EANDetailsLoader(contextProvider.get(), paramsRepositoryProvider.get()));
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static Factory<EANDetailsLoader> create(
      MembersInjector<EANDetailsLoader> eANDetailsLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> paramsRepositoryProvider) {
    return new EANDetailsLoader_Factory(
        eANDetailsLoaderMembersInjector, contextProvider, paramsRepositoryProvider);
  }
}
