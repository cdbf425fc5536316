/*
 * Wires the GPS control of a StoreSearchActivity with ButterKnife, on top of the bindings its
 * ContentLoadingActivity_ViewBinding parent sets up. The one-argument constructor uses the
 * window's decor view as the lookup root. The two-argument constructor finds the required view,
 * keeps it, and attaches a debounced click listener that calls onGPSClicked. unbind reverses this
 * once and then defers to the parent.
 */
package com.esprit.espritapp.presentation.view.storesearch;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.ContentLoadingActivity_ViewBinding;

public final class StoreSearchActivity_ViewBinding extends ContentLoadingActivity_ViewBinding {
  private StoreSearchActivity target;

  private View view2131296898;

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
    // The decor view is the root of the activity's whole window, so any view in its layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.store_search_gps, "method 'onGPSClicked'");
    view2131296898 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not fire onGPSClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGPSClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreSearchActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    view2131296898.setOnClickListener(null);
    view2131296898 = null;

    super.unbind();
  }
}
