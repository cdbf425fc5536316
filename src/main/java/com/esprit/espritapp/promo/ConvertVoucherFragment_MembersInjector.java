/*
 * Sets the voucherLoader field of a ConvertVoucherFragment from a stored Provider. injectMembers
 * rejects null, then resolves the provider once per call, and the static method does the same for
 * a provider passed in.
 */
package com.esprit.espritapp.promo;

import com.esprit.espritapp.loaders.VoucherLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConvertVoucherFragment_MembersInjector
    implements MembersInjector<ConvertVoucherFragment> {
  private final Provider<VoucherLoader> voucherLoaderProvider;

  public ConvertVoucherFragment_MembersInjector(Provider<VoucherLoader> voucherLoaderProvider) {
    this.voucherLoaderProvider = voucherLoaderProvider;
  }

  public static MembersInjector<ConvertVoucherFragment> create(
      Provider<VoucherLoader> voucherLoaderProvider) {
    return new ConvertVoucherFragment_MembersInjector(voucherLoaderProvider);
  }

  /**
   * Runs when the fragment calls inject in onCreateView, before any code can be submitted.
   */
  @Override
  public void injectMembers(ConvertVoucherFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.voucherLoader = voucherLoaderProvider.get();
  }

  /**
   * Resolves the given provider once and writes only voucherLoader, with no null check on the
   * fragment.
   */
  public static void injectVoucherLoader(
      ConvertVoucherFragment instance, Provider<VoucherLoader> voucherLoaderProvider) {
    instance.voucherLoader = voucherLoaderProvider.get();
  }
}
