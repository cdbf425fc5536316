/*
 * Fills the presenter and navigator fields of a StoreSearchActivity through Dagger's
 * MembersInjector contract. The two providers are captured once at construction. Each
 * injectMembers call asks each provider for a value and writes it straight into the activity's
 * fields.
 */
package com.esprit.espritapp.presentation.view.storesearch;

import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreSearchActivity_MembersInjector implements MembersInjector<StoreSearchActivity> {
  private final Provider<StoreSearchPresenter> storeSearchPresenterProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  public StoreSearchActivity_MembersInjector(
      Provider<StoreSearchPresenter> storeSearchPresenterProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    this.storeSearchPresenterProvider = storeSearchPresenterProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<StoreSearchActivity> create(
      Provider<StoreSearchPresenter> storeSearchPresenterProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    return new StoreSearchActivity_MembersInjector(
        storeSearchPresenterProvider, activityNavigatorProvider);
  }

  @Override
  public void injectMembers(StoreSearchActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the navigator, each from its own provider's get().
    instance.storeSearchPresenter = storeSearchPresenterProvider.get();
    instance.activityNavigator = activityNavigatorProvider.get();
  }
}
