/*
 * Populates a SearchResultWorldFragment with its presenter, picture parameter helper and activity
 * navigator, drawing each from one of three Dagger providers held in final fields. create and the
 * constructor take the providers in the same order, and injectMembers writes the three fragment
 * fields in that order.
 */
package com.esprit.espritapp.presentation.view.searchresult;

import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultWorldFragment_MembersInjector implements MembersInjector<SearchResultWorldFragment> {
  private final Provider<SearchResultWorldPresenter> mSearchResultWorldPresenterProvider;

  /**
   * Despite its name, this field holds the Provider wrapper; the fragment's field of the same name
   * receives the PictureParameterProvider that get returns.
   */
  private final Provider<PictureParameterProvider> mPictureParameterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public SearchResultWorldFragment_MembersInjector(
      Provider<SearchResultWorldPresenter> mSearchResultWorldPresenterProvider,
      Provider<PictureParameterProvider> mPictureParameterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    this.mSearchResultWorldPresenterProvider = mSearchResultWorldPresenterProvider;
    this.mPictureParameterProvider = mPictureParameterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  public static MembersInjector<SearchResultWorldFragment> create(
      Provider<SearchResultWorldPresenter> mSearchResultWorldPresenterProvider,
      Provider<PictureParameterProvider> mPictureParameterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    return new SearchResultWorldFragment_MembersInjector(mSearchResultWorldPresenterProvider, mPictureParameterProvider, mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(SearchResultWorldFragment instance) {
    // A null fragment triggers a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because get is called again on each injection, a re-injected fragment receives whatever its
    // bindings' scopes provide.
    instance.mSearchResultWorldPresenter = mSearchResultWorldPresenterProvider.get();
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
