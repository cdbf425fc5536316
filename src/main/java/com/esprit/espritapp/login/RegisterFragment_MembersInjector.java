/*
 * Fills the injected fields of a RegisterFragment from five providers supplied at construction,
 * calling get() on each provider only when injection runs. create only wraps the constructor.
 * injectMembers sets the whole set in one pass, while each static inject method sets a single
 * field from its provider.
 */
package com.esprit.espritapp.login;

import com.esprit.espritapp.customer.CustomerDataFragment_MembersInjector;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.loaders.RegisterMemberLoader;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  /**
   * Providers are only stored here; no instance is requested until an inject method runs.
   */
  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<RegisterMemberLoader> registerLoaderProvider;

  private final Provider<LoginService> mLoginServiceProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public RegisterFragment_MembersInjector(
      Provider<UserStorage> mUserStorageProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<RegisterMemberLoader> registerLoaderProvider,
      Provider<LoginService> mLoginServiceProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {  
    this.mUserStorageProvider = mUserStorageProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.registerLoaderProvider = registerLoaderProvider;
    this.mLoginServiceProvider = mLoginServiceProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<UserStorage> mUserStorageProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<RegisterMemberLoader> registerLoaderProvider,
      Provider<LoginService> mLoginServiceProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {  
    return new RegisterFragment_MembersInjector(mUserStorageProvider, mUserRepositoryProvider, registerLoaderProvider, mLoginServiceProvider, mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // The null check comes before any provider is called, so a null fragment leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The user storage provider goes to the parent class's injector first, and get() is then
    // called on it again for this class's mUserStorage. Whether both calls return one instance
    // depends on the provider's scope.
    CustomerDataFragment_MembersInjector.injectMUserStorage(instance, mUserStorageProvider);
    instance.mUserRepository = mUserRepositoryProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.registerLoader = registerLoaderProvider.get();
    instance.mLoginService = mLoginServiceProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  /**
   * Each static inject method sets one field from its provider, without the null check that
   * injectMembers does.
   */
  public static void injectMUserRepository(RegisterFragment instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  public static void injectMUserStorage(RegisterFragment instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectRegisterLoader(RegisterFragment instance, Provider<RegisterMemberLoader> registerLoaderProvider) {
    instance.registerLoader = registerLoaderProvider.get();
  }

  public static void injectMLoginService(RegisterFragment instance, Provider<LoginService> mLoginServiceProvider) {
    instance.mLoginService = mLoginServiceProvider.get();
  }

  public static void injectMActivityNavigator(RegisterFragment instance, Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
