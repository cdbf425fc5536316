/*
 * Fills the two injected fields of a ColorPickerDialogFragment, its presenter and its picture
 * parameter provider, from Provider objects held since construction. A caller obtains it through
 * create or the constructor, then calls injectMembers once the fragment exists. Each call asks
 * both providers for a value, so whether the fragment gets a shared or a new instance depends on
 * how those providers are scoped. The two static inject methods each set one field on a given
 * fragment without needing an injector instance.
 */
package com.esprit.espritapp.presentation.widget.picker;

import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorPickerDialogFragment_MembersInjector
    implements MembersInjector<ColorPickerDialogFragment> {
  private final Provider<ColorPickerPresenter> mColorPickerPresenterProvider;

  private final Provider<PictureParameterProvider> mPictureParameterProvider;

  public ColorPickerDialogFragment_MembersInjector(
      Provider<ColorPickerPresenter> mColorPickerPresenterProvider,
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    this.mColorPickerPresenterProvider = mColorPickerPresenterProvider;
    this.mPictureParameterProvider = mPictureParameterProvider;
  }

  public static MembersInjector<ColorPickerDialogFragment> create(
      Provider<ColorPickerPresenter> mColorPickerPresenterProvider,
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    return new ColorPickerDialogFragment_MembersInjector(
        mColorPickerPresenterProvider, mPictureParameterProvider);
  }

  @Override
  public void injectMembers(ColorPickerDialogFragment instance) {
    // A null fragment is rejected up front with a descriptive message, rather than failing on the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked again on every call, so injecting the same fragment twice can
    // replace its presenter and picture provider.
    instance.mColorPickerPresenter = mColorPickerPresenterProvider.get();
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
  }

  public static void injectMColorPickerPresenter(
      ColorPickerDialogFragment instance,
      Provider<ColorPickerPresenter> mColorPickerPresenterProvider) {
    instance.mColorPickerPresenter = mColorPickerPresenterProvider.get();
  }

  public static void injectMPictureParameterProvider(
      ColorPickerDialogFragment instance,
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
  }
}
