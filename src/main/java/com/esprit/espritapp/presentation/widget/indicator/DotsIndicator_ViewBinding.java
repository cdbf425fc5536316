/*
 * Resolves DotsIndicator's dot size, unselected size and margin to whole pixels from a context's
 * resources. No views are bound, so unbind has nothing to clear.
 */
package com.esprit.espritapp.presentation.widget.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.esprit.espritapp.R;

public class DotsIndicator_ViewBinding implements Unbinder {
  @UiThread
  public DotsIndicator_ViewBinding(DotsIndicator target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public DotsIndicator_ViewBinding(DotsIndicator target, View source) {
    // A source view contributes only its context; both other constructors end in the context
    // variant.
    this(target, source.getContext());
  }

  @UiThread
  public DotsIndicator_ViewBinding(DotsIndicator target, Context context) {
    Resources res = context.getResources();
    target.mDotSize = res.getDimensionPixelSize(R.dimen.indicator_dot_size);
    target.mDotSizeUnselected = res.getDimensionPixelSize(R.dimen.indicator_dot_size_unselected);
    target.mDotMargin = res.getDimensionPixelSize(R.dimen.indicator_dot_margin);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
