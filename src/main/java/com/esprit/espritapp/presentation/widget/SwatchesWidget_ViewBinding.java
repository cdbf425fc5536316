/*
 * Fills SwatchesWidget.mSize from the swatch circle dimension resource, converted to whole pixels
 * by getDimensionPixelSize. Both shorter constructors only obtain a Context and pass it on to the
 * third.
 */
package com.esprit.espritapp.presentation.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.esprit.espritapp.R;

public class SwatchesWidget_ViewBinding implements Unbinder {
  @UiThread
  public SwatchesWidget_ViewBinding(SwatchesWidget target) {
    this(target, target.getContext());
  }

  @UiThread
  @Deprecated
  public SwatchesWidget_ViewBinding(SwatchesWidget target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public SwatchesWidget_ViewBinding(SwatchesWidget target, Context context) {
    target.mSize = context.getResources().getDimensionPixelSize(R.dimen.product_tile_swatches_circle_size);
  }

  /**
   * Nothing to release, since only a resource value is bound.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
