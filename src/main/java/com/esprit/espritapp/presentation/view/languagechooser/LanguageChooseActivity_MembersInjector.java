/*
 * Fills the two injected fields of a LanguageChooseActivity from Dagger providers. create wraps
 * the providers in an injector, and injectMembers later copies one value from each provider into
 * the activity.
 */
package com.esprit.espritapp.presentation.view.languagechooser;

import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageChooseActivity_MembersInjector
    implements MembersInjector<LanguageChooseActivity> {
  /**
   * This provider is asked once per injectMembers call, so each injection takes whatever presenter
   * it returns at that moment.
   */
  private final Provider<LanguageChoosePresenter> mLanguageChoosePresenterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  public LanguageChooseActivity_MembersInjector(
      Provider<LanguageChoosePresenter> mLanguageChoosePresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    this.mLanguageChoosePresenterProvider = mLanguageChoosePresenterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  public static MembersInjector<LanguageChooseActivity> create(
      Provider<LanguageChoosePresenter> mLanguageChoosePresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    return new LanguageChooseActivity_MembersInjector(
        mLanguageChoosePresenterProvider, mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(LanguageChooseActivity instance) {
    // Rejects a null target up front, so the failure names its cause instead of surfacing as a
    // field write on null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both get calls run only at injection time, so the activity must be injected before it reads
    // either field.
    instance.mLanguageChoosePresenter = mLanguageChoosePresenterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }
}
