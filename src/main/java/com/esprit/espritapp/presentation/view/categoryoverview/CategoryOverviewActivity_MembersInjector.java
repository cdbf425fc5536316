/*
 * MembersInjector for CategoryOverviewActivity that fills the presenter and the activity navigator
 * fields from their providers.
 */
package com.esprit.espritapp.presentation.view.categoryoverview;

import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryOverviewActivity_MembersInjector implements MembersInjector<CategoryOverviewActivity> {
  private final Provider<CategoryOverviewPresenter> mPresenterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public CategoryOverviewActivity_MembersInjector(
      Provider<CategoryOverviewPresenter> mPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  public static MembersInjector<CategoryOverviewActivity> create(
      Provider<CategoryOverviewPresenter> mPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    return new CategoryOverviewActivity_MembersInjector(mPresenterProvider, mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(CategoryOverviewActivity instance) {
    // Rejects a null target with an explicit NullPointerException and its own message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each provider once per injection; whether that gives a new or a shared instance
    // depends on the provider.
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  /**
   * The static injectors set a single field each, using the same assignment that injectMembers
   * performs.
   */
  public static void injectMPresenter(CategoryOverviewActivity instance, Provider<CategoryOverviewPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivityNavigator(CategoryOverviewActivity instance, Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
