/*
 * Binds the title text and expand-arrow image of a sub-category header row into the holder's
 * fields with ButterKnife, and clears them on unbind. Both lookups are required, so a layout
 * missing either id fails at construction.
 */
package com.esprit.espritapp.presentation.view.subcategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class SubCategoryAdapter$HeaderItemHolder_ViewBinding implements Unbinder {
  private SubCategoryAdapter.HeaderItemHolder target;

  @UiThread
  public SubCategoryAdapter$HeaderItemHolder_ViewBinding(SubCategoryAdapter.HeaderItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, and fails if header_title is not a
    // TextView.
    target.mText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mText'", TextView.class);
    target.mArrowImage = Utils.findRequiredViewAsType(source, R.id.expand_icon, "field 'mArrowImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryAdapter.HeaderItemHolder target = this.target;
    // Unbinding twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mArrowImage = null;
  }
}
