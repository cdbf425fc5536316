/*
 * Connects mSliderWidget of StartPageAdapter.SliderViewHolder to the SliderWidget with id
 * product_slider in source, and clears it when unbind is called, which is allowed once per
 * binding.
 */
package com.esprit.espritapp.presentation.view.startpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget;

public class StartPageAdapter$SliderViewHolder_ViewBinding implements Unbinder {
  private StartPageAdapter.SliderViewHolder target;

  @UiThread
  public StartPageAdapter$SliderViewHolder_ViewBinding(StartPageAdapter.SliderViewHolder target,
      View source) {
    this.target = target;

    // Fails, naming the quoted field, if product_slider is absent or is not a SliderWidget.
    target.mSliderWidget = Utils.findRequiredViewAsType(source, R.id.product_slider, "field 'mSliderWidget'", SliderWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageAdapter.SliderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSliderWidget = null;
  }
}
