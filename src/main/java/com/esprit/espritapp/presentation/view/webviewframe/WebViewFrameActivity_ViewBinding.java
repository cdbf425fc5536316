/*
 * Binds the activity's toolbar, webview and loader fields to the views with matching ids, and
 * unbind nulls them again. The one-argument constructor searches the window's decor view, so it
 * works only after the activity's content view has been set.
 */
package com.esprit.espritapp.presentation.view.webviewframe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ad4screen.sdk.plugins.GooglePlayServices.R;

public class WebViewFrameActivity_ViewBinding implements Unbinder {
  private WebViewFrameActivity target;

  @UiThread
  public WebViewFrameActivity_ViewBinding(WebViewFrameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewFrameActivity_ViewBinding(WebViewFrameActivity target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing. The typed ones also throw if the view has
    // the wrong type, and the quoted field name goes into the error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mLoader = Utils.findRequiredView(source, R.id.loader, "field 'mLoader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFrameActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mLoader = null;
  }
}
