/*
 * Sets NetworkImageView's mImageLoader field from a Provider, either through injectMembers on an
 * instance or through the static injectMImageLoader.
 */
package com.esprit.espritapp.presentation.widget;

import com.esprit.espritapp.data.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkImageView_MembersInjector implements MembersInjector<NetworkImageView> {
  private final Provider<ImageLoader> mImageLoaderProvider;

  public NetworkImageView_MembersInjector(Provider<ImageLoader> mImageLoaderProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<NetworkImageView> create(Provider<ImageLoader> mImageLoaderProvider) {
    return new NetworkImageView_MembersInjector(mImageLoaderProvider);
  }

  @Override
  public void injectMembers(NetworkImageView instance) {
    // A null instance fails here with a NullPointerException; the static injectMImageLoader has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether views share one loader depends on that
    // provider.
    instance.mImageLoader = mImageLoaderProvider.get();
  }

  public static void injectMImageLoader(NetworkImageView instance, Provider<ImageLoader> mImageLoaderProvider) {
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
