/*
 * Binds a sub-category row with ButterKnife. The title text goes into the holder's mText field,
 * and the row's item_view gets a debounced click listener that calls openProductOverview on the
 * holder. The clicked view is kept so that unbind can detach the listener and drop both
 * references.
 */
package com.esprit.espritapp.presentation.view.subcategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class SubCategoryAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SubCategoryAdapter.ItemHolder target;

  private View itemView;

  /**
   * target is declared final because the anonymous click listener below captures it.
   */
  @UiThread
  public SubCategoryAdapter$ItemHolder_ViewBinding(final SubCategoryAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_view, "method 'openProductOverview'");
    // Kept in a field only so that unbind can remove the listener later.
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProductOverview();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryAdapter.ItemHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;

    // Detaching the listener stops the row view from keeping the holder reachable after unbinding.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
