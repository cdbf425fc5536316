/*
 * Connects a ProductTitleWidget to its layout. The constructor looks up the rating bar, count, fit
 * text, title and arrow by id with a type check, links clicks on the review section to the
 * widget's handler, and reads the star padding in pixels. unbind drops the view references and the
 * click listener, and works only once per binding.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.willy.ratingbar.BaseRatingBar;

public class ProductTitleWidget_ViewBinding implements Unbinder {
  private ProductTitleWidget target;

  /**
   * Holds the review section only so unbind can remove its click listener; the widget keeps no
   * field for that view.
   */
  private View reviewSectionView;

  @UiThread
  public ProductTitleWidget_ViewBinding(ProductTitleWidget target) {
    this(target, target);
  }

  @UiThread
  public ProductTitleWidget_ViewBinding(final ProductTitleWidget target, View source) {
    this.target = target;

    View view;
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratings_average, "field 'mRatingBar'", BaseRatingBar.class);
    target.mRatingCount = Utils.findRequiredViewAsType(source, R.id.ratings_count, "field 'mRatingCount'", TextView.class);
    target.mProductFit = Utils.findRequiredViewAsType(source, R.id.product_fit, "field 'mProductFit'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mTitle'", TextView.class);
    target.mArrowImage = Utils.findRequiredViewAsType(source, R.id.slider_arrow, "field 'mArrowImage'", ImageView.class);
    // A missing id throws during construction, and this text names the handler that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.review_section, "method 'onRatingsClicked'");
    reviewSectionView = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // fast double tap reaches onRatingsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRatingsClicked(clickedView);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mRatingStartPadding = res.getDimensionPixelSize(R.dimen.spv_rating_star_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductTitleWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.mRatingCount = null;
    target.mProductFit = null;
    target.mTitle = null;
    target.mArrowImage = null;

    // Removing the listener stops a later click from calling into a widget whose fields have
    // already been cleared.
    reviewSectionView.setOnClickListener(null);
    reviewSectionView = null;
  }
}
