/*
 * Sets a SizePickerDialogFragment's presenter from a Provider on each injectMembers call, and
 * rejects a null fragment with a NullPointerException.
 */
package com.esprit.espritapp.presentation.widget.picker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SizePickerDialogFragment_MembersInjector
    implements MembersInjector<SizePickerDialogFragment> {
  private final Provider<SizePickerPresenter> sizePickerPresenterProvider;

  public SizePickerDialogFragment_MembersInjector(
      Provider<SizePickerPresenter> sizePickerPresenterProvider) {
    this.sizePickerPresenterProvider = sizePickerPresenterProvider;
  }

  public static MembersInjector<SizePickerDialogFragment> create(
      Provider<SizePickerPresenter> sizePickerPresenterProvider) {
    return new SizePickerDialogFragment_MembersInjector(sizePickerPresenterProvider);
  }

  @Override
  public void injectMembers(SizePickerDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so repeated injection can assign a different
    // presenter instance.
    instance.sizePickerPresenter = sizePickerPresenterProvider.get();
  }
}
