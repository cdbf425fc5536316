/*
 * Binds a SizeViewHolder to its row view. The constructor looks up two required views and gives
 * each a debounced click listener that calls the holder's onSizeClick or onCheckAvailabilityClick.
 * It also sets the holder's backInStock text from resources. Both views are kept so that unbind
 * can detach their listeners; unbind works once and throws after that.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

/**
 * Routes the size row's clicks (the row and its "check availability" text) to the holder and
 * loads the back-in-stock label.
 */
public class SizeAdapter$SizeViewHolder_ViewBinding implements Unbinder {
  private SizeAdapter.SizeViewHolder target;

  private View itemView;

  private View checkAvailabilityView;

  @UiThread
  public SizeAdapter$SizeViewHolder_ViewBinding(final SizeAdapter.SizeViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description names the
    // method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.item_view, "method 'onSizeClick'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_availability_text_view, "method 'onCheckAvailabilityClick'");
    checkAvailabilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAvailabilityClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.backInStock = res.getString(R.string.back_in_stock_view_controller_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    SizeAdapter.SizeViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    itemView.setOnClickListener(null);
    itemView = null;
    checkAvailabilityView.setOnClickListener(null);
    checkAvailabilityView = null;
  }
}
