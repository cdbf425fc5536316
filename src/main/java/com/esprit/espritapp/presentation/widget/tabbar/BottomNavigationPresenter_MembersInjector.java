/*
 * Fills the four dependency fields of a BottomNavigationPresenter from Providers held since
 * construction. injectMembers rejects a null presenter, then calls get() on each provider once, in
 * a fixed order: basket update service, specials service, analytics, user storage. The static
 * inject methods each set one of those fields from a provider passed in. Because each call asks
 * the provider again, whether two injections share an instance depends on how each Provider is
 * scoped.
 */
package com.esprit.espritapp.presentation.widget.tabbar;

import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomNavigationPresenter_MembersInjector
        implements MembersInjector<BottomNavigationPresenter> {
  private final Provider<BasketUpdateService> mBasketUpdateServiceProvider;

  private final Provider<SpecialsService> mSpecialsServiceProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  /**
   * The providers are only stored here; none is resolved until injectMembers or a static inject
   * method runs.
   */
  public BottomNavigationPresenter_MembersInjector(
      Provider<BasketUpdateService> mBasketUpdateServiceProvider,
      Provider<SpecialsService> mSpecialsServiceProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<UserStorage> mUserStorageProvider) {
    this.mBasketUpdateServiceProvider = mBasketUpdateServiceProvider;
    this.mSpecialsServiceProvider = mSpecialsServiceProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mUserStorageProvider = mUserStorageProvider;
  }

  /**
   * Static factory that builds an injector over the same four providers in the same parameter
   * order as the constructor.
   */
  public static MembersInjector<BottomNavigationPresenter> create(
      Provider<BasketUpdateService> mBasketUpdateServiceProvider,
      Provider<SpecialsService> mSpecialsServiceProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<UserStorage> mUserStorageProvider) {
    return new BottomNavigationPresenter_MembersInjector(
        mBasketUpdateServiceProvider,
        mSpecialsServiceProvider,
        mAnalyticsProvider,
        mUserStorageProvider);
  }

  @Override
  public void injectMembers(BottomNavigationPresenter instance) {
    // A null target fails fast with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBasketUpdateService = mBasketUpdateServiceProvider.get();
    instance.mSpecialsService = mSpecialsServiceProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
  }

  /**
   * Sets only the basket service field, resolving the given provider once, and leaves the
   * presenter's other fields as they are.
   */
  public static void injectMBasketUpdateService(
      BottomNavigationPresenter instance,
      Provider<BasketUpdateService> mBasketUpdateServiceProvider) {
    instance.mBasketUpdateService = mBasketUpdateServiceProvider.get();
  }

  public static void injectMSpecialsService(
      BottomNavigationPresenter instance, Provider<SpecialsService> mSpecialsServiceProvider) {
    instance.mSpecialsService = mSpecialsServiceProvider.get();
  }

  public static void injectMAnalytics(
      BottomNavigationPresenter instance, Provider<Analytics> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  public static void injectMUserStorage(
      BottomNavigationPresenter instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }
}
