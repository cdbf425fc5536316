/*
 * Implements Dagger's MembersInjector for SubCategoryFragment. The two providers are kept from
 * construction, and injectMembers pulls one presenter and one navigator from them and writes both
 * into the fragment's fields. The static inject methods each set a single field from a given
 * provider.
 */
package com.esprit.espritapp.presentation.view.subcategory;

import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubCategoryFragment_MembersInjector implements MembersInjector<SubCategoryFragment> {
  private final Provider<SubCategoryPresenter> mSubCategoryPresenterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public SubCategoryFragment_MembersInjector(
      Provider<SubCategoryPresenter> mSubCategoryPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    this.mSubCategoryPresenterProvider = mSubCategoryPresenterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returning the injector typed as the
   * interface.
   */
  public static MembersInjector<SubCategoryFragment> create(
      Provider<SubCategoryPresenter> mSubCategoryPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    return new SubCategoryFragment_MembersInjector(
        mSubCategoryPresenterProvider, mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(SubCategoryFragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSubCategoryPresenter = mSubCategoryPresenterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  /**
   * Sets only the presenter field and, unlike injectMembers, does not check instance for null
   * first.
   */
  public static void injectMSubCategoryPresenter(SubCategoryFragment instance,
      Provider<SubCategoryPresenter> mSubCategoryPresenterProvider) {
    instance.mSubCategoryPresenter = mSubCategoryPresenterProvider.get();
  }

  /**
   * Sets only the navigator field, in the same way as the presenter setter above.
   */
  public static void injectMActivityNavigator(SubCategoryFragment instance,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
