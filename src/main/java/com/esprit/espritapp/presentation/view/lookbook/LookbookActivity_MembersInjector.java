/*
 * Supplies a LookbookActivity's navigator and presenter from two Dagger providers. create builds
 * the injector, and injectMembers assigns both fields, the navigator first.
 */
package com.esprit.espritapp.presentation.view.lookbook;

import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookbookActivity_MembersInjector implements MembersInjector<LookbookActivity> {
  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  private final Provider<LookbookPresenter> mLookbookPresenterProvider;

  public LookbookActivity_MembersInjector(
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<LookbookPresenter> mLookbookPresenterProvider) {
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mLookbookPresenterProvider = mLookbookPresenterProvider;
  }

  public static MembersInjector<LookbookActivity> create(
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<LookbookPresenter> mLookbookPresenterProvider) {
    return new LookbookActivity_MembersInjector(
        mActivityNavigatorProvider, mLookbookPresenterProvider);
  }

  @Override
  public void injectMembers(LookbookActivity instance) {
    // A null target fails here with an explicit message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs per injection, so injecting the same activity again replaces both fields with
    // whatever the providers return at that time.
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mLookbookPresenter = mLookbookPresenterProvider.get();
  }
}
