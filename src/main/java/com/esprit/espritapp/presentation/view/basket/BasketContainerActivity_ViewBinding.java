/*
 * ButterKnife binding for BasketContainerActivity: binds the container and toolbar fields by id
 * and clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Lookup fails if either view is missing or the toolbar has the wrong type.
 */
package com.esprit.espritapp.presentation.view.basket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class BasketContainerActivity_ViewBinding implements Unbinder {
  private BasketContainerActivity target;

  @UiThread
  public BasketContainerActivity_ViewBinding(BasketContainerActivity target) {
    // The decor view spans the whole window, so ids set by the activity layout are found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasketContainerActivity_ViewBinding(BasketContainerActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketContainerActivity target = this.target;
    // The target is cleared below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mToolbar = null;
  }
}
