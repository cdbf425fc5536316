/*
 * A PullBackLayout whose pull gesture can be switched on and off. The flag starts false, so touch
 * interception is off until setShouldInterceptTouch(true) is called.
 */
package com.esprit.espritapp.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ooo.oxo.library.widget.PullBackLayout;

public class ControlledPullBackLayout extends PullBackLayout {

  private boolean mShouldInterceptTouch;

  public ControlledPullBackLayout(final Context context) {
    super(context);
  }

  public ControlledPullBackLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public ControlledPullBackLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setShouldInterceptTouch(final boolean shouldInterceptTouch) {
    mShouldInterceptTouch = shouldInterceptTouch;
  }

  @Override
  public boolean onInterceptTouchEvent(final MotionEvent ev) {
    // When the flag is false, the parent's onInterceptTouchEvent is never reached because of
    // short-circuiting, and events pass on to the children.
    return mShouldInterceptTouch && super.onInterceptTouchEvent(ev);
  }
}
