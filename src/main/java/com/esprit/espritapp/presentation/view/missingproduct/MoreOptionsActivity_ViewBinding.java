/*
 * Binds the toolbar and the information section of a MoreOptionsActivity into its fields with
 * ButterKnife, and clears those fields on unbind.
 */
package com.esprit.espritapp.presentation.view.missingproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ad4screen.sdk.plugins.GooglePlayServices.R;
import com.esprit.espritapp.presentation.widget.product.InformationSection;

public class MoreOptionsActivity_ViewBinding implements Unbinder {
  private MoreOptionsActivity target;

  @UiThread
  public MoreOptionsActivity_ViewBinding(MoreOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreOptionsActivity_ViewBinding(MoreOptionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or if the view is not of the requested
    // class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInformationSection = Utils.findRequiredViewAsType(source, com.esprit.espritapp.R.id.information_section, "field 'mInformationSection'", InformationSection.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target has been nulled; a
    // second unbind throws.
    MoreOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mInformationSection = null;
  }
}
