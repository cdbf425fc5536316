/*
 * Fills FilterActivity.mPresenter from a Provider of FilterPresenter. create wraps the provider,
 * injectMembers rejects a null instance before setting the field, and the static injectMPresenter
 * sets the same field on a given instance. Each injection asks the provider for its value.
 */
package com.esprit.espritapp.presentation.view.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<FilterPresenter> mPresenterProvider;

  public FilterActivity_MembersInjector(Provider<FilterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FilterActivity> create(
    Provider<FilterPresenter> mPresenterProvider) {
    return new FilterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // Fails fast with a clear message instead of a bare NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
    FilterActivity instance, Provider<FilterPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
