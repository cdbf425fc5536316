/*
 * Fills AppBrowserFragment's injected repository field from a provider. The instance method and
 * the static helper each call get() once for every injection and assign the result straight to
 * mParamsRepository, so a later injection replaces the earlier value.
 */
package com.esprit.espritapp.browser;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppBrowserFragment_MembersInjector implements MembersInjector<AppBrowserFragment> {
  private final Provider<DefaultParamsRepository> mParamsRepositoryProvider;

  public AppBrowserFragment_MembersInjector(
      Provider<DefaultParamsRepository> mParamsRepositoryProvider) {
    this.mParamsRepositoryProvider = mParamsRepositoryProvider;
  }

  public static MembersInjector<AppBrowserFragment> create(
      Provider<DefaultParamsRepository> mParamsRepositoryProvider) {
    return new AppBrowserFragment_MembersInjector(mParamsRepositoryProvider);
  }

  @Override
  public void injectMembers(AppBrowserFragment instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mParamsRepository = mParamsRepositoryProvider.get();
  }

  /**
   * Uses the provider given with each call rather than the stored one, and skips the null check.
   */
  public static void injectMParamsRepository(AppBrowserFragment instance,
      Provider<DefaultParamsRepository> mParamsRepositoryProvider) {
    instance.mParamsRepository = mParamsRepositoryProvider.get();
  }
}
