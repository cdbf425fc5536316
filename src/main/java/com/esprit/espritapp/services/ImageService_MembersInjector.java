/*
 * Sets ImageService's mParamsRepository from a stored provider. injectMembers rejects a null
 * service and asks the provider for a value each time it runs. The static injectMParamsRepository
 * does the same without the null check.
 */
package com.esprit.espritapp.services;

import com.esprit.espritapp.domain.repository.DefaultParamsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageService_MembersInjector
    implements MembersInjector<ImageService> {
  private final Provider<DefaultParamsRepository> mParamsRepositoryProvider;

  public ImageService_MembersInjector(
      Provider<DefaultParamsRepository> mParamsRepositoryProvider) {
    this.mParamsRepositoryProvider = mParamsRepositoryProvider;
  }

  public static MembersInjector<ImageService> create(
      Provider<DefaultParamsRepository> mParamsRepositoryProvider) {
    return new ImageService_MembersInjector(mParamsRepositoryProvider);
  }

  @Override
  public void injectMembers(ImageService instance) {
    // Throws before the provider is asked, so nothing is fetched for a null service.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mParamsRepository = mParamsRepositoryProvider.get();
  }

  public static void injectMParamsRepository(ImageService instance,
      Provider<DefaultParamsRepository> mParamsRepositoryProvider) {
    instance.mParamsRepository = mParamsRepositoryProvider.get();
  }
}
