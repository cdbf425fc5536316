/*
 * Connects the four view fields of StartPageAdapter.BannerViewHolder to views inside source and
 * later releases them. The constructor looks up each id and casts it to the field's type, and the
 * quoted field name is what Utils uses to describe a view that is missing or of the wrong type.
 * unbind nulls the fields so the holder stops referencing the views.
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

public class StartPageAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private StartPageAdapter.BannerViewHolder target;

  @UiThread
  public StartPageAdapter$BannerViewHolder_ViewBinding(StartPageAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'mHeader'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mText'", TextView.class);
    target.mNetworkImageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mNetworkImageView'", NetworkImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageAdapter.BannerViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mTitle = null;
    target.mText = null;
    target.mNetworkImageView = null;
  }
}
