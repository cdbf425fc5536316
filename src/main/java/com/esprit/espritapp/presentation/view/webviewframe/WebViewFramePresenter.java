/*
 * Controls the loader for the web view screen. setup hands control to the view's own setup, and
 * the page start and finish events passed on by the activity's WebViewClient show or hide the
 * loader.
 */
package com.esprit.espritapp.presentation.view.webviewframe;

import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.presentation.base.MvpBasePresenter;

public class WebViewFramePresenter extends MvpBasePresenter<WebViewFrameView> {

  //region MvpBasePresenter method implementations
  @Override
  public void setup() {
    super.setup();

    getView().setup();
  }

  //endregion

  void onPageLoadingStarted() {
    final WebViewFrameView view = getView();
    // The loader is shown only while the view reports no original URL, so later navigations, which
    // have one, don't show it again.
    if (TextToolsKt.isNullOrEmpty(view.getOriginalUrl())) {
      view.setLoaderVisibility(true);
    }
  }

  void onPageLoadingEnded() {
    final WebViewFrameView view = getView();
    // The visibility check avoids hiding a loader that is already hidden.
    if (view.isLoaderVisible()) {
      view.setLoaderVisibility(false);
    }
  }
}
