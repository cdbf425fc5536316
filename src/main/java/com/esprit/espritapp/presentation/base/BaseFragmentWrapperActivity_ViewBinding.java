/*
 * Binds and unbinds the toolbar field of BaseFragmentWrapperActivity, looking it up by id under
 * the window's decor view or under a given root view.
 */
package com.esprit.espritapp.presentation.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class BaseFragmentWrapperActivity_ViewBinding implements Unbinder {
  private BaseFragmentWrapperActivity target;

  @UiThread
  public BaseFragmentWrapperActivity_ViewBinding(BaseFragmentWrapperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFragmentWrapperActivity_ViewBinding(BaseFragmentWrapperActivity target, View source) {
    this.target = target;

    // The lookup throws when the layout has no activity_toolbar view of type Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragmentWrapperActivity target = this.target;
    // A second unbind call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
