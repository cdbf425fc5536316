/*
 * Dagger members injector that fills EpointCalculatorFragment's UserStorage field from a Provider,
 * calling get() once per injection. injectMembers throws NullPointerException for a null fragment,
 * while the static injectMUserStorage sets the same field without that check.
 */
package com.esprit.espritapp.epoints;

import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpointCalculatorFragment_MembersInjector implements MembersInjector<EpointCalculatorFragment> {
  private final Provider<UserStorage> mUserStorageProvider;

  public EpointCalculatorFragment_MembersInjector(Provider<UserStorage> mUserStorageProvider) {
    this.mUserStorageProvider = mUserStorageProvider;
  }

  public static MembersInjector<EpointCalculatorFragment> create(Provider<UserStorage> mUserStorageProvider) {
    return new EpointCalculatorFragment_MembersInjector(mUserStorageProvider);
  }

  @Override
  public void injectMembers(EpointCalculatorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMUserStorage(EpointCalculatorFragment instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }
}
