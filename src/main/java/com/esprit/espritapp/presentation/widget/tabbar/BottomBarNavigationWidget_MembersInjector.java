/*
 * Sets BottomBarNavigationWidget's injected presenter and navigator fields from two providers.
 * injectMembers rejects a null widget with a NullPointerException, then takes one value from each
 * provider. The static inject methods each set a single field without checking the instance for
 * null. Every call asks the provider again, so whether instances are shared depends on the
 * provider.
 */
package com.esprit.espritapp.presentation.widget.tabbar;

import com.esprit.espritapp.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomBarNavigationWidget_MembersInjector
    implements MembersInjector<BottomBarNavigationWidget> {
  private final Provider<BottomNavigationPresenter> mPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public BottomBarNavigationWidget_MembersInjector(
      Provider<BottomNavigationPresenter> mPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<BottomBarNavigationWidget> create(
      Provider<BottomNavigationPresenter> mPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new BottomBarNavigationWidget_MembersInjector(mPresenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(BottomBarNavigationWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are filled here before the widget's init goes on to call mPresenter.setup.
    instance.mPresenter = mPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMPresenter(BottomBarNavigationWidget instance,
      Provider<BottomNavigationPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMNavigator(BottomBarNavigationWidget instance,
      Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }
}
