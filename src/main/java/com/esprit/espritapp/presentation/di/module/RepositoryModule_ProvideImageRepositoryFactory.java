/*
 * Supplies ImageRepository as a Dagger Factory. Each get() resolves a REST client and an
 * ImageStorage, then passes them to RepositoryModule.provideImageRepository. The product type is
 * the concrete ImageRepository class rather than an interface. create() matches the constructor,
 * and the static proxy calls the module with values the caller already holds.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.data.persistence.ImageStorage;
import com.esprit.espritapp.data.repository.ImageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideImageRepositoryFactory
    implements Factory<ImageRepository> {
  private final RepositoryModule module;

  private final Provider<RestApiService> restApiServiceProvider;

  private final Provider<ImageStorage> imageStorageProvider;

  public RepositoryModule_ProvideImageRepositoryFactory(
      RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider,
      Provider<ImageStorage> imageStorageProvider) {
    this.module = module;
    this.restApiServiceProvider = restApiServiceProvider;
    this.imageStorageProvider = imageStorageProvider;
  }

  /**
   * RestApiService is resolved before ImageStorage, both only when get() runs. A null result makes
   * checkNotNull throw NullPointerException, and nothing is cached between calls.
   */
  @Override
  public ImageRepository get() {    return Preconditions.checkNotNull(
        module.provideImageRepository(restApiServiceProvider.get(), imageStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageRepository> create(
      RepositoryModule module,
      Provider<RestApiService> restApiServiceProvider,
      Provider<ImageStorage> imageStorageProvider) {
    return new RepositoryModule_ProvideImageRepositoryFactory(
        module, restApiServiceProvider, imageStorageProvider);
  }

  /** Proxies {@link RepositoryModule#provideImageRepository(RestApiService, ImageStorage)}. */
  public static ImageRepository proxyProvideImageRepository(
      RepositoryModule instance, RestApiService restApiService, ImageStorage imageStorage) {
    // Skips the providers and the null check.
    return instance.provideImageRepository(restApiService, imageStorage);
  }
}
