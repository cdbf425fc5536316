/*
 * Connects the image and title fields of StartPageAdapter.CategoriesViewHolder to the item_image
 * and item_title views in source, the same ids the banner holder uses. unbind nulls both fields so
 * the holder stops referencing the views.
 */
package com.esprit.espritapp.presentation.view.startpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.NetworkImageView;

public class StartPageAdapter$CategoriesViewHolder_ViewBinding implements Unbinder {
  private StartPageAdapter.CategoriesViewHolder target;

  @UiThread
  public StartPageAdapter$CategoriesViewHolder_ViewBinding(StartPageAdapter.CategoriesViewHolder target,
      View source) {
    this.target = target;

    target.mNetworkImageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mNetworkImageView'", NetworkImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageAdapter.CategoriesViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkImageView = null;
    target.mTitle = null;
  }
}
