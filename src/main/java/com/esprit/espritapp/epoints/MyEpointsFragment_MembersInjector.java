/*
 * Dagger members injector for MyEpointsFragment that sets its TransactionsLoader and UserStorage
 * fields, calling get() on each Provider once per injection. injectMembers throws
 * NullPointerException for a null fragment and assigns the loader before the storage. Each of the
 * two static inject methods sets one field, with no null check.
 */
package com.esprit.espritapp.epoints;

import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.loaders.TransactionsLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyEpointsFragment_MembersInjector implements MembersInjector<MyEpointsFragment> {
  private final Provider<TransactionsLoader> transactionsLoaderProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  public MyEpointsFragment_MembersInjector(Provider<TransactionsLoader> transactionsLoaderProvider, Provider<UserStorage> mUserStorageProvider) {
    this.transactionsLoaderProvider = transactionsLoaderProvider;
    this.mUserStorageProvider = mUserStorageProvider;
  }

  public static MembersInjector<MyEpointsFragment> create(Provider<TransactionsLoader> transactionsLoaderProvider, Provider<UserStorage> mUserStorageProvider) {
    return new MyEpointsFragment_MembersInjector(transactionsLoaderProvider, mUserStorageProvider);
  }

  @Override
  public void injectMembers(MyEpointsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment reads both fields in onCreateView, so this has to run before its view is
    // created.
    instance.transactionsLoader = transactionsLoaderProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectTransactionsLoader(MyEpointsFragment instance, Provider<TransactionsLoader> transactionsLoaderProvider) {
    instance.transactionsLoader = transactionsLoaderProvider.get();
  }

  public static void injectMUserStorage(MyEpointsFragment instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }
}
