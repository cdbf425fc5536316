/*
 * Fills a SearchActivity's presenter and navigator fields from two Dagger providers stored at
 * construction. create is a static alias for the constructor, and injectMembers writes both fields
 * each time it runs.
 */
package com.esprit.espritapp.presentation.view.search;

import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> mSearchPresenterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public SearchActivity_MembersInjector(
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    this.mSearchPresenterProvider = mSearchPresenterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    return new SearchActivity_MembersInjector(mSearchPresenterProvider, mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null activity is rejected with a NullPointerException before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection fetches values from the providers again, presenter first, then navigator.
    instance.mSearchPresenter = mSearchPresenterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
