/*
 * Fills MyAccountFragment's injected fields for Dagger's MembersInjector contract. It keeps four
 * providers, passed to the constructor or to the static create factory. injectMembers takes one
 * value from each provider and assigns it to the matching fragment field. Each static inject
 * method sets one field from a provider it is given. The fields it writes are package-private, so
 * this class has to stay in the fragment's package.
 */
package com.esprit.espritapp.customer;

import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  private final Provider<SpecialsService> mSpecialsServiceProvider;
  private final Provider<ContentRepository> mContentRepositoryProvider;
  private final Provider<UserStorage> mUserStorageProvider;
  private final Provider<UserRepository> mUserRepositoryProvider;

  public MyAccountFragment_MembersInjector(
      Provider<SpecialsService> mSpecialsServiceProvider,
      Provider<ContentRepository> mContentRepositoryProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    this.mSpecialsServiceProvider = mSpecialsServiceProvider;
    this.mContentRepositoryProvider = mContentRepositoryProvider;
    this.mUserStorageProvider = mUserStorageProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor directly.
   */
  public static MembersInjector<MyAccountFragment> create(
      Provider<SpecialsService> mSpecialsServiceProvider,
      Provider<ContentRepository> mContentRepositoryProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new MyAccountFragment_MembersInjector(
        mSpecialsServiceProvider,
        mContentRepositoryProvider,
        mUserStorageProvider,
        mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(MyAccountFragment instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call runs get once on every provider in this order; if one throws, the
    // fields already assigned stay set.
    instance.mSpecialsService = mSpecialsServiceProvider.get();
    instance.mContentRepository = mContentRepositoryProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Sets one field without needing an injector instance; it calls get on the provider each time it
   * runs.
   */
  public static void injectMSpecialsService(
      MyAccountFragment instance, Provider<SpecialsService> mSpecialsServiceProvider) {
    instance.mSpecialsService = mSpecialsServiceProvider.get();
  }

  public static void injectMContentRepository(
      MyAccountFragment instance, Provider<ContentRepository> mContentRepositoryProvider) {
    instance.mContentRepository = mContentRepositoryProvider.get();
  }

  public static void injectMUserStorage(
      MyAccountFragment instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMUserRepository(
      MyAccountFragment instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
