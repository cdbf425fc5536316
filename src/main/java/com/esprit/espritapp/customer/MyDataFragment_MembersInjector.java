/*
 * Fills the injected fields of MyDataFragment from Dagger Providers. injectMembers rejects null
 * and then assigns every field, calling get() once per assignment. The static helpers set one
 * field each.
 */
package com.esprit.espritapp.customer;

import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.loaders.UpdateMemberLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDataFragment_MembersInjector implements MembersInjector<MyDataFragment> {
  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<UpdateMemberLoader> mUpdateMemberLoaderProvider;

  public MyDataFragment_MembersInjector(
      Provider<UserStorage> mUserStorageProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<UpdateMemberLoader> mUpdateMemberLoaderProvider) {
    this.mUserStorageProvider = mUserStorageProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mUpdateMemberLoaderProvider = mUpdateMemberLoaderProvider;
  }

  public static MembersInjector<MyDataFragment> create(
      Provider<UserStorage> mUserStorageProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<UpdateMemberLoader> mUpdateMemberLoaderProvider) {
    return new MyDataFragment_MembersInjector(
        mUserStorageProvider, mUserRepositoryProvider, mUpdateMemberLoaderProvider);
  }

  @Override
  public void injectMembers(MyDataFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((CustomerDataFragment) instance).mUserStorage = this.mUserStorageProvider.get();
    instance.mUserRepository = mUserRepositoryProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mUpdateMemberLoader = mUpdateMemberLoaderProvider.get();
  }

  /**
   * Sets only mUserRepository and leaves the other fields untouched.
   */
  public static void injectMUserRepository(
      MyDataFragment instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  public static void injectMUserStorage(
      MyDataFragment instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMUpdateMemberLoader(
      MyDataFragment instance, Provider<UpdateMemberLoader> mUpdateMemberLoaderProvider) {
    instance.mUpdateMemberLoader = mUpdateMemberLoaderProvider.get();
  }
}
