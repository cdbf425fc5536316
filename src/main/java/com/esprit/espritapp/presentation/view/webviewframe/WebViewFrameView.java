package com.esprit.espritapp.presentation.view.webviewframe;

import com.esprit.espritapp.presentation.base.MvpView;

public interface WebViewFrameView extends MvpView {

  //region Lifecycle callbacks

  /**
   * Do the initial setup of your view.
   */
  void setup();
  //endregion

  void setLoaderVisibility(final boolean visible);

  boolean isLoaderVisible();

  /**
   * A null or empty value means no page has loaded yet.
   */
  String getOriginalUrl();
}
