/*
 * Wires one product tile of the category overview to its holder. The constructor looks up seven
 * required child views by id and writes them into the holder's fields, routes taps on the item
 * view to openProductOverview, and reads two integer delays from resources. unbind may run only
 * once: it drops the holder reference and removes the click listener it installed, while the
 * holder's view fields keep their values.
 */
package com.esprit.espritapp.presentation.view.categoryframe;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.NetworkImageView;
import com.esprit.espritapp.presentation.widget.SwatchesWidget;
import com.esprit.espritapp.presentation.widget.materialinfo.MaterialInfoWidget;
import com.esprit.espritapp.presentation.widget.overview.PriceWidget;
import com.esprit.espritapp.presentation.widget.stamp.StampContainerWidget;

/**
 * Binds the product tile's views and the two animation delays into the holder, and routes tile
 * clicks to openProductOverview.
 */
public class CategoryOverviewFrameAdapter$ProductOverviewViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CategoryOverviewFrameAdapter.ProductOverviewViewHolder target;

  /**
   * Kept only so unbind can detach the click listener installed in the constructor.
   */
  private View itemView;

  @UiThread
  public CategoryOverviewFrameAdapter$ProductOverviewViewHolder_ViewBinding(
      final CategoryOverviewFrameAdapter.ProductOverviewViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // string names the field in that error message.
    target.mNetworkImageView = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mNetworkImageView'", NetworkImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_product_title, "field 'mTitle'", TextView.class);
    target.mFit = Utils.findRequiredViewAsType(source, R.id.item_product_fit, "field 'mFit'", TextView.class);
    target.mPriceWidget = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceWidget'", PriceWidget.class);
    target.mStamps = Utils.findRequiredViewAsType(source, R.id.product_stamps, "field 'mStamps'", StampContainerWidget.class);
    target.mMaterialInfo = Utils.findRequiredViewAsType(source, R.id.item_product_material, "field 'mMaterialInfo'", MaterialInfoWidget.class);
    target.mSwatchesWidget = Utils.findRequiredViewAsType(source, R.id.item_product_swatches, "field 'mSwatchesWidget'", SwatchesWidget.class);
    // The item view is looked up without a type, since it only needs a click listener.
    view = Utils.findRequiredView(source, R.id.item_view, "method 'openProductOverview'");
    itemView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap opens the product overview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProductOverview();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both delays are read from integer resources once per holder, when the binding is created.
    target.mStampsAnimationDelay = res.getInteger(R.integer.product_tile_stamps_delay);
    target.mMaterialAnimationDelay = res.getInteger(R.integer.product_tile_material_delay);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryOverviewFrameAdapter.ProductOverviewViewHolder target = this.target;
    // A second unbind fails here instead of touching a listener that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
