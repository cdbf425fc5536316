/*
 * Supplies ImageLoader for the graph. It pulls a Picasso from its provider, passes it to
 * ApplicationModule.getImageLoader, and rejects a null result.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.image.ImageLoader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetImageLoaderFactory implements Factory<ImageLoader> {
  private final ApplicationModule module;
  /**
   * Resolved only inside get(), so no Picasso is requested when the factory is built.
   */
  private final javax.inject.Provider<Picasso> picassoProvider;

  public ApplicationModule_GetImageLoaderFactory(ApplicationModule module, javax.inject.Provider<Picasso> picassoProvider) {
    this.module = module;
    this.picassoProvider = picassoProvider;
  }

  @Override 
  public ImageLoader get() {
    ImageLoader provided = module.getImageLoader(picassoProvider.get());
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(ApplicationModule module, javax.inject.Provider<Picasso> picassoProvider) {
    return new ApplicationModule_GetImageLoaderFactory(module, picassoProvider);
  }

  /** Proxies {@link ApplicationModule#getImageLoader(Picasso)}. */
  public static ImageLoader proxyGetImageLoader(ApplicationModule instance, Picasso picasso) {
    return instance.getImageLoader(picasso);
  }
}
