/*
 * Assigns the activity's mPresenter field from a Provider, through an instance method that rejects
 * a null activity and a static method that takes the provider directly.
 */
package com.esprit.espritapp.presentation.view.imagegallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGalleryActivity_MembersInjector
    implements MembersInjector<ImageGalleryActivity> {
  private final Provider<ImageGalleryPresenter> mPresenterProvider;

  public ImageGalleryActivity_MembersInjector(Provider<ImageGalleryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ImageGalleryActivity> create(
      Provider<ImageGalleryPresenter> mPresenterProvider) {
    return new ImageGalleryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ImageGalleryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider; whether that yields a shared presenter depends
    // on how the provider is built.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      ImageGalleryActivity instance, Provider<ImageGalleryPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
