/*
 * Connects a ProductGalleryWidget to its inflated layout. The constructor finds the empty image,
 * list, dots indicator and stamp container by id, checks each view's type and stores it in the
 * widget. It also reads two dimension resources as pixel sizes into the margin fields. unbind
 * clears the view fields and may run only once.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.indicator.DotsIndicator;
import com.esprit.espritapp.presentation.widget.stamp.StampContainerWidget;

public class ProductGalleryWidget_ViewBinding implements Unbinder {
  private ProductGalleryWidget target;

  @UiThread
  public ProductGalleryWidget_ViewBinding(ProductGalleryWidget target) {
    // The one-argument form searches the widget itself, which works because init inflates the
    // layout into it.
    this(target, target);
  }

  @UiThread
  public ProductGalleryWidget_ViewBinding(ProductGalleryWidget target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mDotsIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mDotsIndicator'", DotsIndicator.class);
    target.mStampContainerWidget = Utils.findRequiredViewAsType(source, R.id.stamps, "field 'mStampContainerWidget'", StampContainerWidget.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds to whole pixels, so setAdditionalBottomMargin adds integer
    // pixel values to these bases.
    target.mIndicatorBottomMarginBase = res.getDimensionPixelSize(R.dimen.indicator_bottom_margin);
    target.mStampsBottomMargin = res.getDimensionPixelSize(R.dimen.spv_stamps_bottom_margin);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGalleryWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the integer margin fields keep their values.
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mDotsIndicator = null;
    target.mStampContainerWidget = null;
  }
}
