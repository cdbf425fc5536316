/*
 * Injects SearchResultActivity with its SearchResultPresenter and ActivityNavigator, each taken
 * from a Dagger provider that the constructor or the static create factory stores.
 */
package com.esprit.espritapp.presentation.view.searchresult;

import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultActivity_MembersInjector implements MembersInjector<SearchResultActivity> {
  private final Provider<SearchResultPresenter> mSearchResultPresenterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public SearchResultActivity_MembersInjector(
      Provider<SearchResultPresenter> mSearchResultPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    this.mSearchResultPresenterProvider = mSearchResultPresenterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  public static MembersInjector<SearchResultActivity> create(
      Provider<SearchResultPresenter> mSearchResultPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    return new SearchResultActivity_MembersInjector(mSearchResultPresenterProvider, mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(SearchResultActivity instance) {
    // Passing null throws a NullPointerException with an explanatory message, and neither provider
    // is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried again on every call, so whether activities share these objects depends
    // on the bindings' scopes; the presenter is assigned before the navigator.
    instance.mSearchResultPresenter = mSearchResultPresenterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
