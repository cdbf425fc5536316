/*
 * Lets Dagger build an ImageGalleryPresenter through PresenterModule. The factory keeps the module
 * and an Analytics provider, and get() reads that provider once per call before invoking the
 * module method.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.imagegallery.ImageGalleryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideImageGalleryPresenterFactory
    implements Factory<ImageGalleryPresenter> {
  private final PresenterModule module;

  private final Provider<Analytics> analyticsProvider;

  public PresenterModule_ProvideImageGalleryPresenterFactory(
      PresenterModule module, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ImageGalleryPresenter get() {
    // One Analytics value per call goes to provideImageGalleryPresenter. A null presenter would
    // raise a NullPointerException with this message, but the module's body returns a new object.
    return Preconditions.checkNotNull(
        module.provideImageGalleryPresenter(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageGalleryPresenter> create(
      PresenterModule module, Provider<Analytics> analyticsProvider) {
    return new PresenterModule_ProvideImageGalleryPresenterFactory(module, analyticsProvider);
  }

  /** Proxies {@link PresenterModule#provideImageGalleryPresenter(Analytics)}. */
  public static ImageGalleryPresenter proxyProvideImageGalleryPresenter(
      PresenterModule instance, Analytics analytics) {
    // No null check on this path.
    return instance.provideImageGalleryPresenter(analytics);
  }
}
