/*
 * Fills a CategoryFragment's presenter, navigator and adapter fields from three providers kept
 * since construction. Each injectMembers call asks every provider once for a value, so whether a
 * fragment gets a shared or a fresh instance depends on how each provider is set up.
 */
package com.esprit.espritapp.presentation.view.category;

import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<CategoryPresenter> mCategoryPresenterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  private final Provider<CategoryAdapter> mCategoryAdapterProvider;

  public CategoryFragment_MembersInjector(
      Provider<CategoryPresenter> mCategoryPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<CategoryAdapter> mCategoryAdapterProvider) {
    this.mCategoryPresenterProvider = mCategoryPresenterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mCategoryAdapterProvider = mCategoryAdapterProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns only the MembersInjector
   * interface.
   */
  public static MembersInjector<CategoryFragment> create(
      Provider<CategoryPresenter> mCategoryPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<CategoryAdapter> mCategoryAdapterProvider) {
    return new CategoryFragment_MembersInjector(
        mCategoryPresenterProvider, mActivityNavigatorProvider, mCategoryAdapterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // A null target fails before any provider is queried, so no dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay non-private and visible to this package.
    instance.mCategoryPresenter = mCategoryPresenterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mCategoryAdapter = mCategoryAdapterProvider.get();
  }
}
