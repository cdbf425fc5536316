package com.esprit.espritapp;

import com.esprit.espritapp.accengage.AccengageTaggingUtility;
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.domain.interactor.ChangeCountryLanguageUseCase;
import com.esprit.espritapp.domain.interactor.GetGCMRegistrationIdUseCase;
import com.esprit.espritapp.domain.interactor.PromotionUseCase;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.BackstackManager;
import com.esprit.espritapp.presentation.navigation.Dispatcher;
import com.esprit.espritapp.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<InitializationService> mInitializationServiceProvider;

  private final Provider<OAuthRepository> mOAuthRepositoryProvider;

  private final Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider;

  private final Provider<EspritSecuredPrefs> mSecurePreferencesProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  private final Provider<Dispatcher> mDispatcherProvider;

  private final Provider<ChangeCountryLanguageUseCase> mChangeCountryLanguageUseCaseProvider;

  private final Provider<BackstackManager> mBackstackManagerProvider;

  private final Provider<PromotionUseCase> mPromotionUseCaseProvider;

  private final Provider<GetGCMRegistrationIdUseCase> mGetGCMRegistrationIdUseCaseProvider;

  public MainActivity_MembersInjector(
      Provider<InitializationService> mInitializationServiceProvider,
      Provider<OAuthRepository> mOAuthRepositoryProvider,
      Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider,
      Provider<EspritSecuredPrefs> mSecurePreferencesProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<Dispatcher> mDispatcherProvider,
      Provider<ChangeCountryLanguageUseCase> mChangeCountryLanguageUseCaseProvider,
      Provider<BackstackManager> mBackstackManagerProvider,
      Provider<PromotionUseCase> mPromotionUseCaseProvider,
      Provider<GetGCMRegistrationIdUseCase> mGetGCMRegistrationIdUseCaseProvider) {
    this.mInitializationServiceProvider = mInitializationServiceProvider;
    this.mOAuthRepositoryProvider = mOAuthRepositoryProvider;
    this.mAccengageTaggingUtilityProvider = mAccengageTaggingUtilityProvider;
    this.mSecurePreferencesProvider = mSecurePreferencesProvider;
    this.mUserStorageProvider = mUserStorageProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mDispatcherProvider = mDispatcherProvider;
    this.mChangeCountryLanguageUseCaseProvider = mChangeCountryLanguageUseCaseProvider;
    this.mBackstackManagerProvider = mBackstackManagerProvider;
    this.mPromotionUseCaseProvider = mPromotionUseCaseProvider;
    this.mGetGCMRegistrationIdUseCaseProvider = mGetGCMRegistrationIdUseCaseProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<InitializationService> mInitializationServiceProvider,
      Provider<OAuthRepository> mOAuthRepositoryProvider,
      Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider,
      Provider<EspritSecuredPrefs> mSecurePreferencesProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<Dispatcher> mDispatcherProvider,
      Provider<ChangeCountryLanguageUseCase> mChangeCountryLanguageUseCaseProvider,
      Provider<BackstackManager> mBackstackManagerProvider,
      Provider<PromotionUseCase> mPromotionUseCaseProvider,
      Provider<GetGCMRegistrationIdUseCase> mGetGCMRegistrationIdUseCaseProvider) {
    return new MainActivity_MembersInjector(
        mInitializationServiceProvider, mOAuthRepositoryProvider, mAccengageTaggingUtilityProvider, mSecurePreferencesProvider, mUserStorageProvider, mNavigatorProvider, mActivityNavigatorProvider, mDispatcherProvider, mChangeCountryLanguageUseCaseProvider, mBackstackManagerProvider, mPromotionUseCaseProvider, mGetGCMRegistrationIdUseCaseProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mInitializationService = mInitializationServiceProvider.get();
    instance.mOAuthRepository = mOAuthRepositoryProvider.get();
    instance.mAccengageTaggingUtility = mAccengageTaggingUtilityProvider.get();
    instance.mSecurePreferences = mSecurePreferencesProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mDispatcher = mDispatcherProvider.get();
    instance.mChangeCountryLanguageUseCase = mChangeCountryLanguageUseCaseProvider.get();
    instance.mBackstackManager = mBackstackManagerProvider.get();
    instance.mPromotionUseCase = mPromotionUseCaseProvider.get();
    instance.mGetGCMRegistrationIdUseCase = mGetGCMRegistrationIdUseCaseProvider.get();
  }

  public static void injectMInitializationService(MainActivity instance,
      Provider<InitializationService> mInitializationServiceProvider) {
    instance.mInitializationService = mInitializationServiceProvider.get();
  }

  public static void injectMOAuthRepository(MainActivity instance,
      Provider<OAuthRepository> mOAuthRepositoryProvider) {
    instance.mOAuthRepository = mOAuthRepositoryProvider.get();
  }

  public static void injectMAccengageTaggingUtility(MainActivity instance,
      Provider<AccengageTaggingUtility> mAccengageTaggingUtilityProvider) {
    instance.mAccengageTaggingUtility = mAccengageTaggingUtilityProvider.get();
  }

  public static void injectMSecurePreferences(MainActivity instance,
      Provider<EspritSecuredPrefs> mSecurePreferencesProvider) {
    instance.mSecurePreferences = mSecurePreferencesProvider.get();
  }

  public static void injectMUserStorage(MainActivity instance,
      Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMNavigator(MainActivity instance,
      Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMActivityNavigator(MainActivity instance,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  public static void injectMDispatcher(MainActivity instance,
      Provider<Dispatcher> mDispatcherProvider) {
    instance.mDispatcher = mDispatcherProvider.get();
  }

  public static void injectMChangeCountryLanguageUseCase(MainActivity instance,
      Provider<ChangeCountryLanguageUseCase> mChangeCountryLanguageUseCaseProvider) {
    instance.mChangeCountryLanguageUseCase = mChangeCountryLanguageUseCaseProvider.get();
  }

  public static void injectMBackstackManager(MainActivity instance,
      Provider<BackstackManager> mBackstackManagerProvider) {
    instance.mBackstackManager = mBackstackManagerProvider.get();
  }

  public static void injectMPromotionUseCase(MainActivity instance,
      Provider<PromotionUseCase> mPromotionUseCaseProvider) {
    instance.mPromotionUseCase = mPromotionUseCaseProvider.get();
  }

  public static void injectMGetGCMRegistrationIdUseCase(MainActivity instance,
      Provider<GetGCMRegistrationIdUseCase> mGetGCMRegistrationIdUseCaseProvider) {
    instance.mGetGCMRegistrationIdUseCase = mGetGCMRegistrationIdUseCaseProvider.get();
  }
}
