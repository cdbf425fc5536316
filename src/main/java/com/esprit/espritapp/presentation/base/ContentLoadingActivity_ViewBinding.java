/*
 * Binds the loading and empty views of ContentLoadingActivity by id, from the window's decor view
 * by default, and clears them on unbind.
 */
package com.esprit.espritapp.presentation.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class ContentLoadingActivity_ViewBinding implements Unbinder {
  private ContentLoadingActivity target;

  @UiThread
  public ContentLoadingActivity_ViewBinding(ContentLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentLoadingActivity_ViewBinding(ContentLoadingActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout, so both views are required.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentLoadingActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mEmptyView = null;
  }
}
