/*
 * Fills the five injected fields of SplashScreenActivity from providers supplied at construction.
 * injectMembers fetches one value from each provider and assigns it directly to the field. This
 * works because those fields are package-private and this class shares their package. The static
 * inject methods perform the same assignment for a single field, for callers that hold an instance
 * and a provider separately. Nothing is cached here: each call asks the provider again, so whether
 * instances are shared depends on the providers passed in.
 */
package com.esprit.espritapp.startup;

import com.esprit.espritapp.domain.interactor.ClearLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.startup.services.ColdStartInitService;
import com.esprit.espritapp.startup.services.ColdStartLoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * Providers are stored rather than values, so each injection requests its dependency at the
   * moment it runs.
   */
  private final Provider<InitializationService> mInitializationServiceProvider;

  private final Provider<ColdStartInitService> mColdStartInitServiceProvider;

  private final Provider<ColdStartLoadingService> mColdStartLoadingServiceProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  private final Provider<ClearLastStoreSearchQueryUseCase> mClearLastStoreSearchQueryUseCaseProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<InitializationService> mInitializationServiceProvider,
      Provider<ColdStartInitService> mColdStartInitServiceProvider,
      Provider<ColdStartLoadingService> mColdStartLoadingServiceProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<ClearLastStoreSearchQueryUseCase> mClearLastStoreSearchQueryUseCaseProvider) {
    this.mInitializationServiceProvider = mInitializationServiceProvider;
    this.mColdStartInitServiceProvider = mColdStartInitServiceProvider;
    this.mColdStartLoadingServiceProvider = mColdStartLoadingServiceProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mClearLastStoreSearchQueryUseCaseProvider = mClearLastStoreSearchQueryUseCaseProvider;
  }

  /**
   * Static factory equivalent to calling the constructor; it returns the interface type, so
   * callers depend only on MembersInjector.
   */
  public static MembersInjector<SplashScreenActivity> create(
      Provider<InitializationService> mInitializationServiceProvider,
      Provider<ColdStartInitService> mColdStartInitServiceProvider,
      Provider<ColdStartLoadingService> mColdStartLoadingServiceProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<ClearLastStoreSearchQueryUseCase> mClearLastStoreSearchQueryUseCaseProvider) {
    return new SplashScreenActivity_MembersInjector(
        mInitializationServiceProvider, mColdStartInitServiceProvider, mColdStartLoadingServiceProvider, mActivityNavigatorProvider, mClearLastStoreSearchQueryUseCaseProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // A null activity fails fast with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so injecting the same activity again
    // replaces all five references.
    instance.mInitializationService = mInitializationServiceProvider.get();
    instance.mColdStartInitService = mColdStartInitServiceProvider.get();
    instance.mColdStartLoadingService = mColdStartLoadingServiceProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mClearLastStoreSearchQueryUseCase = mClearLastStoreSearchQueryUseCaseProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check instance for null, so a null instance
   * throws on the field write.
   */
  public static void injectMInitializationService(SplashScreenActivity instance,
      Provider<InitializationService> mInitializationServiceProvider) {
    instance.mInitializationService = mInitializationServiceProvider.get();
  }

  public static void injectMColdStartInitService(SplashScreenActivity instance,
      Provider<ColdStartInitService> mColdStartInitServiceProvider) {
    instance.mColdStartInitService = mColdStartInitServiceProvider.get();
  }

  public static void injectMColdStartLoadingService(SplashScreenActivity instance,
      Provider<ColdStartLoadingService> mColdStartLoadingServiceProvider) {
    instance.mColdStartLoadingService = mColdStartLoadingServiceProvider.get();
  }

  public static void injectMActivityNavigator(SplashScreenActivity instance,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  public static void injectMClearLastStoreSearchQueryUseCase(SplashScreenActivity instance,
      Provider<ClearLastStoreSearchQueryUseCase> mClearLastStoreSearchQueryUseCaseProvider) {
    instance.mClearLastStoreSearchQueryUseCase = mClearLastStoreSearchQueryUseCaseProvider.get();
  }
}
