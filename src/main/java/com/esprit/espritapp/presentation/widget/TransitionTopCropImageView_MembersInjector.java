/*
 * Sets a TransitionTopCropImageView's image repository field from a provider. injectMembers throws
 * a NullPointerException for a null view and otherwise assigns the result of a new provider.get()
 * call on each call. The static helper makes the same assignment with no null check.
 */
package com.esprit.espritapp.presentation.widget;

import com.esprit.espritapp.data.repository.ImageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransitionTopCropImageView_MembersInjector
    implements MembersInjector<TransitionTopCropImageView> {
  /**
   * Held as a provider, so the repository is resolved when injection happens, not when this
   * injector is built.
   */
  private final Provider<ImageRepository> mImageRepositoryProvider;

  public TransitionTopCropImageView_MembersInjector(
      Provider<ImageRepository> mImageRepositoryProvider) {
    this.mImageRepositoryProvider = mImageRepositoryProvider;
  }

  public static MembersInjector<TransitionTopCropImageView> create(
      Provider<ImageRepository> mImageRepositoryProvider) {
    return new TransitionTopCropImageView_MembersInjector(mImageRepositoryProvider);
  }

  @Override
  public void injectMembers(TransitionTopCropImageView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mImageRepository = mImageRepositoryProvider.get();
  }

  public static void injectMImageRepository(
      TransitionTopCropImageView instance, Provider<ImageRepository> mImageRepositoryProvider) {
    instance.mImageRepository = mImageRepositoryProvider.get();
  }
}
