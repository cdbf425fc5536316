/*
 * Binds SizeButton's size label by id with a type check and fails if the layout lacks that id.
 * unbind clears the field and throws if it is called a second time.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class SizeButton_ViewBinding implements Unbinder {
  private SizeButton target;

  @UiThread
  public SizeButton_ViewBinding(SizeButton target) {
    this(target, target);
  }

  @UiThread
  public SizeButton_ViewBinding(SizeButton target, View source) {
    this.target = target;

    target.mSizeText = Utils.findRequiredViewAsType(source, R.id.size_text, "field 'mSizeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SizeButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSizeText = null;
  }
}
