/*
 * Binds the loading row's holder: the constructor stores the required progress bar view in it, and
 * unbind only releases the holder reference, leaving that field set.
 */
package com.esprit.espritapp.presentation.view.categoryframe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

/**
 * Binds the progress bar of the loading row into the holder.
 */
public class CategoryOverviewFrameAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private CategoryOverviewFrameAdapter.ProgressViewHolder target;

  @UiThread
  public CategoryOverviewFrameAdapter$ProgressViewHolder_ViewBinding(CategoryOverviewFrameAdapter.ProgressViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryOverviewFrameAdapter.ProgressViewHolder target = this.target;
    // Calling unbind twice throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
