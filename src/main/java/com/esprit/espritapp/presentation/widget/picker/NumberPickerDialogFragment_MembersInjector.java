/*
 * Sets a NumberPickerDialogFragment's presenter field from a Provider kept since construction.
 * injectMembers rejects a null fragment and asks the provider on every call. The static
 * injectMNumberPickerPresenter sets the same field on a given fragment without needing an injector
 * instance.
 */
package com.esprit.espritapp.presentation.widget.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NumberPickerDialogFragment_MembersInjector
    implements MembersInjector<NumberPickerDialogFragment> {
  private final Provider<NumberPickerPresenter> mNumberPickerPresenterProvider;

  public NumberPickerDialogFragment_MembersInjector(
      Provider<NumberPickerPresenter> mNumberPickerPresenterProvider) {
    this.mNumberPickerPresenterProvider = mNumberPickerPresenterProvider;
  }

  public static MembersInjector<NumberPickerDialogFragment> create(
      Provider<NumberPickerPresenter> mNumberPickerPresenterProvider) {
    return new NumberPickerDialogFragment_MembersInjector(mNumberPickerPresenterProvider);
  }

  @Override
  public void injectMembers(NumberPickerDialogFragment instance) {
    // A null fragment is rejected with a descriptive message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so repeated injection can replace the fragment's
    // presenter.
    instance.mNumberPickerPresenter = mNumberPickerPresenterProvider.get();
  }

  public static void injectMNumberPickerPresenter(
      NumberPickerDialogFragment instance,
      Provider<NumberPickerPresenter> mNumberPickerPresenterProvider) {
    instance.mNumberPickerPresenter = mNumberPickerPresenterProvider.get();
  }
}
