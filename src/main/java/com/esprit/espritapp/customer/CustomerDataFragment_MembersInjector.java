package com.esprit.espritapp.customer;

import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns mUserStorage on the fragment from a fresh provider get() on each injection. Subclass
 * injectors call the static injectMUserStorage for the inherited field.
 */
public final class CustomerDataFragment_MembersInjector implements MembersInjector<CustomerDataFragment> {
  private final Provider<UserStorage> mUserStorageProvider;

  public CustomerDataFragment_MembersInjector(Provider<UserStorage> mUserStorageProvider) {
    this.mUserStorageProvider = mUserStorageProvider;
  }

  public static MembersInjector<CustomerDataFragment> create(Provider<UserStorage> mUserStorageProvider) {
    return new CustomerDataFragment_MembersInjector(mUserStorageProvider);
  }

  @Override
  public void injectMembers(CustomerDataFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMUserStorage(CustomerDataFragment instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }
}
