/*
 * Creates a BottomNavigationPresenter with its no-argument constructor on each get call and runs
 * it through the members injector. The injected fields are therefore filled before the presenter
 * is returned. Reuse of the instance across calls is left to whatever wraps this factory.
 */
package com.esprit.espritapp.presentation.widget.tabbar;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BottomNavigationPresenter_Factory implements Factory<BottomNavigationPresenter> {
  private final MembersInjector<BottomNavigationPresenter> bottomNavigationPresenterMembersInjector;

  public BottomNavigationPresenter_Factory(
      MembersInjector<BottomNavigationPresenter> bottomNavigationPresenterMembersInjector) {
    this.bottomNavigationPresenterMembersInjector = bottomNavigationPresenterMembersInjector;
  }

  @Override
  public BottomNavigationPresenter get() {
    return MembersInjectors.injectMembers(
        bottomNavigationPresenterMembersInjector, new BottomNavigationPresenter());
  }

  public static Factory<BottomNavigationPresenter> create(
      MembersInjector<BottomNavigationPresenter> bottomNavigationPresenterMembersInjector) {
    return new BottomNavigationPresenter_Factory(bottomNavigationPresenterMembersInjector);
  }
}
