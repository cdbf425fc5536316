/*
 * Binds the loading and empty views of ContentLoadingFragment from a given root view and clears
 * them on unbind; unlike the activity binding it has no decor-view constructor, so a root view
 * must be passed.
 */
package com.esprit.espritapp.presentation.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class ContentLoadingFragment_ViewBinding implements Unbinder {
  private ContentLoadingFragment target;

  @UiThread
  public ContentLoadingFragment_ViewBinding(ContentLoadingFragment target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentLoadingFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mEmptyView = null;
  }
}
