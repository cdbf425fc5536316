/*
 * Wires a ColorsAdapter.ColorViewHolder to its item layout. The image and name views are looked up
 * and stored on the holder, and a debounced click listener on the item view forwards to
 * onColorClick. unbind reverses this: it clears the holder's fields and detaches the listener, so
 * the item view no longer reaches the holder.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.NetworkImageView;

public class ColorsAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  private ColorsAdapter.ColorViewHolder target;

  private View view2131296623;

  @UiThread
  public ColorsAdapter$ColorViewHolder_ViewBinding(final ColorsAdapter.ColorViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mNetworkImageView = Utils.findRequiredViewAsType(source, R.id.color_image, "field 'mNetworkImageView'", NetworkImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.color_name, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_view, "method 'onColorClick'");
    view2131296623 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onColorClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorsAdapter.ColorViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkImageView = null;
    target.mTitle = null;

    // The view was kept in a field only so this call can remove the listener from the same item
    // view.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
