/*
 * Supplies a ProductTileWidget's PictureParameterProvider field from a Provider, either through
 * injectMembers on an instance or through a static helper for the single field.
 */
package com.esprit.espritapp.presentation.widget.producttile;

import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductTileWidget_MembersInjector implements MembersInjector<ProductTileWidget> {
  private final Provider<PictureParameterProvider> mPictureParameterProvider;

  public ProductTileWidget_MembersInjector(
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    this.mPictureParameterProvider = mPictureParameterProvider;
  }

  public static MembersInjector<ProductTileWidget> create(
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    return new ProductTileWidget_MembersInjector(mPictureParameterProvider);
  }

  @Override
  public void injectMembers(ProductTileWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so every widget gets whatever instance the
    // provider returns at that moment.
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check on the instance.
   */
  public static void injectMPictureParameterProvider(ProductTileWidget instance,
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
  }
}
