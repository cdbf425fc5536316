/*
 * Sets a CategoryOverviewFrameFragment's navigator, picture parameter provider and presenter
 * fields from three providers held since construction. injectMembers fills all three after a null
 * check. The three static inject methods each set a single field from a provider passed in, with
 * no null check, for callers that inject one field at a time. Every call asks its provider again
 * for a value.
 */
package com.esprit.espritapp.presentation.view.categoryframe;

import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryOverviewFrameFragment_MembersInjector
    implements MembersInjector<CategoryOverviewFrameFragment> {
  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  /**
   * Supplies the value written to the fragment's field of the same name.
   */
  private final Provider<PictureParameterProvider> mPictureParameterProvider;

  private final Provider<CategoryOverviewFramePresenter> mCategoryOverviewFramePresenterProvider;

  /**
   * The order of the constructor parameters must match the order the factory and callers use,
   * because all three are Provider types and a swap would still compile only where the type
   * arguments line up.
   */
  public CategoryOverviewFrameFragment_MembersInjector(
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<PictureParameterProvider> mPictureParameterProvider,
      Provider<CategoryOverviewFramePresenter> mCategoryOverviewFramePresenterProvider) {
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mPictureParameterProvider = mPictureParameterProvider;
    this.mCategoryOverviewFramePresenterProvider = mCategoryOverviewFramePresenterProvider;
  }

  public static MembersInjector<CategoryOverviewFrameFragment> create(
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<PictureParameterProvider> mPictureParameterProvider,
      Provider<CategoryOverviewFramePresenter> mCategoryOverviewFramePresenterProvider) {
    return new CategoryOverviewFrameFragment_MembersInjector(
        mActivityNavigatorProvider,
        mPictureParameterProvider,
        mCategoryOverviewFramePresenterProvider);
  }

  @Override
  public void injectMembers(CategoryOverviewFrameFragment instance) {
    // Fails before any provider is queried, so a null target creates no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay non-private and visible to this package.
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
    instance.mCategoryOverviewFramePresenter = mCategoryOverviewFramePresenterProvider.get();
  }

  /**
   * A null instance here throws NullPointerException only when the field is written, after the
   * provider has already been queried.
   */
  public static void injectMActivityNavigator(
      CategoryOverviewFrameFragment instance,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  public static void injectMPictureParameterProvider(
      CategoryOverviewFrameFragment instance,
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
  }

  public static void injectMCategoryOverviewFramePresenter(
      CategoryOverviewFrameFragment instance,
      Provider<CategoryOverviewFramePresenter> mCategoryOverviewFramePresenterProvider) {
    instance.mCategoryOverviewFramePresenter = mCategoryOverviewFramePresenterProvider.get();
  }
}
