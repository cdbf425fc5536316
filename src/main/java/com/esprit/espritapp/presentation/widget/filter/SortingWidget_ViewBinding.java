/*
 * Fills SortingWidget's title and two sort buttons from views under a source view, and converts
 * the arrow inset dimension to whole pixels using the source's resources. unbind clears the views
 * but leaves the int.
 */
package com.esprit.espritapp.presentation.widget.filter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class SortingWidget_ViewBinding implements Unbinder {
  private SortingWidget target;

  @UiThread
  public SortingWidget_ViewBinding(SortingWidget target) {
    this(target, target);
  }

  @UiThread
  public SortingWidget_ViewBinding(SortingWidget target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the inflated
    // layout must contain all three.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sorting_title, "field 'mTitle'", TextView.class);
    target.mSortBrand = Utils.findRequiredViewAsType(source, R.id.sorting_brand, "field 'mSortBrand'", TextView.class);
    target.mSortOther = Utils.findRequiredViewAsType(source, R.id.sorting_other, "field 'mSortOther'", TextView.class);
    Context context = source.getContext();
    target.mArrowInset = context.getResources().getDimensionPixelSize(
        R.dimen.sorting_arrow_inset);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortingWidget target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSortBrand = null;
    target.mSortOther = null;
  }
}
