/*
 * Fills StampWidget's two fallback colour fields from colour resources resolved against the
 * widget's context. Every constructor funnels into the Context overload. unbind has nothing to
 * release because only int values are copied into the target.
 */
package com.esprit.espritapp.presentation.widget.stamp;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.esprit.espritapp.R;

public class StampWidget_ViewBinding implements Unbinder {
  @UiThread
  public StampWidget_ViewBinding(StampWidget target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public StampWidget_ViewBinding(StampWidget target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public StampWidget_ViewBinding(StampWidget target, Context context) {
    target.mFallbackBackground = ContextCompat.getColor(context, R.color.white);
    target.mFallbackFont = ContextCompat.getColor(context, R.color.gray_masala);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
