/*
 * Lets Dagger obtain a WebViewFramePresenter from PresenterModule. The presenter needs no
 * dependencies, so the factory holds only the module and get() calls the no-argument method.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.presentation.view.webviewframe.WebViewFramePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideWebViewFramePresenterFactory
    implements Factory<WebViewFramePresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideWebViewFramePresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public WebViewFramePresenter get() {
    // Builds a fresh presenter on each call and checks it for null before returning it.
    return Preconditions.checkNotNull(
        module.provideWebViewFramePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewFramePresenter> create(PresenterModule module) {
    return new PresenterModule_ProvideWebViewFramePresenterFactory(module);
  }

  /** Proxies {@link PresenterModule#provideWebViewFramePresenter()}. */
  public static WebViewFramePresenter proxyProvideWebViewFramePresenter(PresenterModule instance) {
    // Skips the null check.
    return instance.provideWebViewFramePresenter();
  }
}
