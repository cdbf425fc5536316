/*
 * Supplies a ProductGalleryWidget with its PictureParameterProvider from a Dagger provider.
 * injectMembers sets the field after a null check, and the static helper makes the same assignment
 * without that check. Each call asks the provider again, so the binding's scope decides whether
 * widgets share one instance.
 */
package com.esprit.espritapp.presentation.widget.product;

import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductGalleryWidget_MembersInjector
    implements MembersInjector<ProductGalleryWidget> {
  private final Provider<PictureParameterProvider> mPictureParameterProvider;

  public ProductGalleryWidget_MembersInjector(Provider<PictureParameterProvider> mPictureParameterProvider) {
    
    this.mPictureParameterProvider = mPictureParameterProvider;
  }

  public static MembersInjector<ProductGalleryWidget> create(Provider<PictureParameterProvider> mPictureParameterProvider) {
    return new ProductGalleryWidget_MembersInjector(mPictureParameterProvider);
  }

  @Override
  public void injectMembers(ProductGalleryWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
  }

  public static void injectMPictureParameterProvider(ProductGalleryWidget instance,
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
  }
}
