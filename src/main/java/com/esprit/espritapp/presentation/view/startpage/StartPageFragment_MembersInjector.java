/*
 * Fills the fragment's two injected fields from providers. The constructor, or create, keeps a
 * presenter provider and a navigator provider; injectMembers rejects a null fragment with
 * NullPointerException and then sets both fields. The two static helpers each set a single field
 * from a provider passed in with the call. Every assignment calls get() on its provider, so
 * whether the same presenter is reused depends on how that provider is scoped.
 */
package com.esprit.espritapp.presentation.view.startpage;

import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPageFragment_MembersInjector implements MembersInjector<StartPageFragment> {
  private final Provider<StartPagePresenter> mStartPagePresenterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public StartPageFragment_MembersInjector(
      Provider<StartPagePresenter> mStartPagePresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    this.mStartPagePresenterProvider = mStartPagePresenterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  public static MembersInjector<StartPageFragment> create(
      Provider<StartPagePresenter> mStartPagePresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    return new StartPageFragment_MembersInjector(
        mStartPagePresenterProvider, mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(StartPageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mStartPagePresenter = mStartPagePresenterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  public static void injectMStartPagePresenter(
      StartPageFragment instance, Provider<StartPagePresenter> mStartPagePresenterProvider) {
    instance.mStartPagePresenter = mStartPagePresenterProvider.get();
  }

  public static void injectMActivityNavigator(
      StartPageFragment instance, Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
