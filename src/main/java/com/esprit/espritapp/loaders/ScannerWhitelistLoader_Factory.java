/*
 * Builds ScannerWhitelistLoader instances for Dagger. Each get() asks the providers for a Context,
 * a ScannerWhiteListHolder and a DefaultParamsRepository, and constructs the loader with them in
 * that order. It then applies the members injector to the loader before returning it. The holder
 * passed in is whatever its provider returns, and the loader writes each parsed whitelist into it.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.models.ScannerWhiteListHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScannerWhitelistLoader_Factory implements Factory<ScannerWhitelistLoader> {
  /**
   * Applied after construction to set any injectable members of the loader.
   */
  private final MembersInjector<ScannerWhitelistLoader> scannerWhitelistLoaderMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ScannerWhiteListHolder> scannerWhiteListHolderProvider;

  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  public ScannerWhitelistLoader_Factory(
      MembersInjector<ScannerWhitelistLoader> scannerWhitelistLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<ScannerWhiteListHolder> scannerWhiteListHolderProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    this.scannerWhitelistLoaderMembersInjector = scannerWhitelistLoaderMembersInjector;
    this.contextProvider = contextProvider;
    this.scannerWhiteListHolderProvider = scannerWhiteListHolderProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
  }

  @Override
  public ScannerWhitelistLoader get() {
    // Dependencies reach the constructor first; member injection then runs on the built object,
    // which get() returns.
    return MembersInjectors.injectMembers(
        scannerWhitelistLoaderMembersInjector,
        new ScannerWhitelistLoader(
            contextProvider.get(),
            scannerWhiteListHolderProvider.get(),
            defaultParamsRepositoryProvider.get()));
  }

  /**
   * Static entry point that only forwards its four arguments to the constructor.
   */
  public static Factory<ScannerWhitelistLoader> create(
      MembersInjector<ScannerWhitelistLoader> scannerWhitelistLoaderMembersInjector,
      Provider<Context> contextProvider,
      Provider<ScannerWhiteListHolder> scannerWhiteListHolderProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider) {
    return new ScannerWhitelistLoader_Factory(
        scannerWhitelistLoaderMembersInjector,
        contextProvider,
        scannerWhiteListHolderProvider,
        defaultParamsRepositoryProvider);
  }
}
