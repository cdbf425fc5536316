/*
 * Supplies ColorButton's mImageLoader from a Provider. Each injection calls get again, so whether
 * instances are shared depends on the provider's scope.
 */
package com.esprit.espritapp.presentation.widget.product;

import com.esprit.espritapp.data.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorButton_MembersInjector implements MembersInjector<ColorButton> {
  private final Provider<ImageLoader> mImageLoaderProvider;

  public ColorButton_MembersInjector(Provider<ImageLoader> mImageLoaderProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<ColorButton> create(Provider<ImageLoader> mImageLoaderProvider) {
      return new ColorButton_MembersInjector(mImageLoaderProvider);
  }

  @Override
  public void injectMembers(ColorButton instance) {
    // A null target fails fast with an explicit message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mImageLoader = mImageLoaderProvider.get();
  }

  /**
   * Sets only the loader field on an existing instance, taking a value from the given provider on
   * each call.
   */
  public static void injectMImageLoader(ColorButton instance, Provider<ImageLoader> mImageLoaderProvider) {
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
