/*
 * Sets a SwatchesWidget's image loader field from a provider. injectMembers rejects a null widget
 * with a NullPointerException and otherwise asks the provider on every call. The static helper
 * makes the same assignment without the null check.
 */
package com.esprit.espritapp.presentation.widget;

import com.esprit.espritapp.data.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwatchesWidget_MembersInjector implements MembersInjector<SwatchesWidget> {
  private final Provider<ImageLoader> mImageLoaderProvider;

  /**
   * Keeps the provider rather than a loader, so the loader is fetched at injection time.
   */
  public SwatchesWidget_MembersInjector(Provider<ImageLoader> mImageLoaderProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<SwatchesWidget> create(Provider<ImageLoader> mImageLoaderProvider) {
    return new SwatchesWidget_MembersInjector(mImageLoaderProvider);
  }

  @Override
  public void injectMembers(SwatchesWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mImageLoader = mImageLoaderProvider.get();
  }

  public static void injectMImageLoader(
      SwatchesWidget instance, Provider<ImageLoader> mImageLoaderProvider) {
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
