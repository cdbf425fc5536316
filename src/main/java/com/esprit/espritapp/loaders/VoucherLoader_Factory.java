/*
 * Builds VoucherLoader instances for Dagger. get() takes a Context and a DefaultParamsRepository
 * from their providers, calls the package-private constructor, then applies the members injector
 * and returns the same object. create() simply wraps the constructor. Each get() call creates a
 * new loader, so sharing one instance depends on the scoping around this factory.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VoucherLoader_Factory implements Factory<VoucherLoader> {
  private final MembersInjector<VoucherLoader> voucherLoaderMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  public VoucherLoader_Factory(
      MembersInjector<VoucherLoader> voucherLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    this.voucherLoaderMembersInjector = voucherLoaderMembersInjector;
    this.contextProvider = contextProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
  }

  @Override
  public VoucherLoader get() {
    // The constructor runs first and member injection second, on the same new object.
    return MembersInjectors.injectMembers(
        voucherLoaderMembersInjector,
        new VoucherLoader(
            contextProvider.get(), defaultParamsRepositoryProvider.get()));
  }

  public static Factory<VoucherLoader> create(
      MembersInjector<VoucherLoader> voucherLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    return new VoucherLoader_Factory(
        voucherLoaderMembersInjector, contextProvider, defaultParamsRepositoryProvider);
  }
}
