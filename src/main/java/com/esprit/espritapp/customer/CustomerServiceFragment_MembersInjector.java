/*
 * Sets the fragment's mUserStorage from a Provider, either through an injector object built with
 * create or through the static injectMUserStorage. Each injection asks the provider anew, so
 * whether instances are shared depends on the provider.
 */
package com.esprit.espritapp.customer;

import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns mUserStorage on the fragment from a fresh provider get() on each injection.
 */
public final class CustomerServiceFragment_MembersInjector implements MembersInjector<CustomerServiceFragment> {
  private final Provider<UserStorage> mUserStorageProvider;

  public CustomerServiceFragment_MembersInjector(Provider<UserStorage> mUserStorageProvider) {
    this.mUserStorageProvider = mUserStorageProvider;
  }

  public static MembersInjector<CustomerServiceFragment> create(Provider<UserStorage> mUserStorageProvider) {
    return new CustomerServiceFragment_MembersInjector(mUserStorageProvider);
  }

  @Override
  public void injectMembers(CustomerServiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserStorage = mUserStorageProvider.get();
  }

  /**
   * Static form that needs no injector object; it writes the same field as injectMembers.
   */
  public static void injectMUserStorage(CustomerServiceFragment instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }
}
