/*
 * Builds TransactionsLoader instances for Dagger. get() draws a Context and a
 * DefaultParamsRepository from their providers, calls the package-private constructor, then runs
 * the members injector on the new object before returning it. create() is a static shortcut to the
 * constructor. get() constructs a new loader on each call, so any single-instance behaviour has to
 * come from the scoping that wraps this factory.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TransactionsLoader_Factory implements Factory<TransactionsLoader> {
  private final MembersInjector<TransactionsLoader> transactionsLoaderMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  public TransactionsLoader_Factory(
      MembersInjector<TransactionsLoader> transactionsLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    this.transactionsLoaderMembersInjector = transactionsLoaderMembersInjector;
    this.contextProvider = contextProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
  }

  @Override
  public TransactionsLoader get() {
    // Constructor injection runs first and member injection second, so injected members are set on
    // an object that is already fully constructed.
    return MembersInjectors.injectMembers(
        transactionsLoaderMembersInjector,
        new TransactionsLoader(
            contextProvider.get(), defaultParamsRepositoryProvider.get()));
  }

  public static Factory<TransactionsLoader> create(
      MembersInjector<TransactionsLoader> transactionsLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    return new TransactionsLoader_Factory(
        transactionsLoaderMembersInjector, contextProvider, defaultParamsRepositoryProvider);
  }
}
