/*
 * Assigns a MoreOptionsActivity's presenter from a Dagger provider, either through an injector
 * instance or through the static injectMPresenter.
 */
package com.esprit.espritapp.presentation.view.missingproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreOptionsActivity_MembersInjector implements MembersInjector<MoreOptionsActivity> {
  private final Provider<MoreOptionsPresenter> mPresenterProvider;

  public MoreOptionsActivity_MembersInjector(Provider<MoreOptionsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoreOptionsActivity> create(
      Provider<MoreOptionsPresenter> mPresenterProvider) {
    return new MoreOptionsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MoreOptionsActivity instance) {
    // A null target fails here with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Skips the null check, so a null instance fails with a NullPointerException on the assignment
   * itself.
   */
  public static void injectMPresenter(
      MoreOptionsActivity instance, Provider<MoreOptionsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
