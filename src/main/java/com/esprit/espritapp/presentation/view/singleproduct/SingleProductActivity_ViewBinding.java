/*
 * Connects a SingleProductActivity to the views of its layout with ButterKnife. The constructor
 * looks up each view by resource id, stores it in the activity's fields, and attaches debounced
 * click listeners that forward taps to the activity's handler methods. unbind reverses all of
 * this. The four clickable views are also kept in this object's own fields so unbind can still
 * detach their listeners after clearing the activity's fields; the no-result button has no
 * activity field at all. A binding is single use: after unbind, target is null and a second unbind
 * throws.
 */
package com.esprit.espritapp.presentation.view.singleproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.ControlledPullBackLayout;
import com.esprit.espritapp.presentation.widget.product.BasketFloatingButton;
import com.esprit.espritapp.presentation.widget.product.ColorButton;
import com.esprit.espritapp.presentation.widget.product.InformationSection;
import com.esprit.espritapp.presentation.widget.product.PriceLocalizedWidget;
import com.esprit.espritapp.presentation.widget.product.ProductGalleryWidget;
import com.esprit.espritapp.presentation.widget.product.ProductTitleWidget;
import com.esprit.espritapp.presentation.widget.product.SizeButton;
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget;
import com.esprit.espritapp.presentation.widget.smac.NearbyStoresWidget;
import com.google.android.flexbox.FlexboxLayout;

public class SingleProductActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private SingleProductActivity target;

  /**
   * This field and the three view fields below exist only so unbind can remove the click listener
   * from each clickable view.
   */
  private View sizeButtonView;

  private View colorButtonView;

  private View smacMenuView;

  private View smacNoResultButtonView;

  @UiThread
  public SingleProductActivity_ViewBinding(SingleProductActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleProductActivity_ViewBinding(final SingleProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and findRequiredViewAsType also
    // throws if the view is not of the given class. The quoted string names the field in that
    // error. A failure stops binding part way, and the fields bound before it remain set.
    target.mScrim = Utils.findRequiredViewAsType(source, R.id.scrim, "field 'mScrim'", FrameLayout.class);
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet'");
    target.mAddToBasketButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mAddToBasketButton'", BasketFloatingButton.class);
    target.mContentToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mContentToolbar'", Toolbar.class);
    target.mProductGallery = Utils.findRequiredViewAsType(source, R.id.product_gallery, "field 'mProductGallery'", ProductGalleryWidget.class);
    target.mSliderSimilar = Utils.findRequiredViewAsType(source, R.id.slider_similar, "field 'mSliderSimilar'", SliderWidget.class);
    target.mSliderChosenByOthers = Utils.findRequiredViewAsType(source, R.id.slider_choosed_by_others, "field 'mSliderChosenByOthers'", SliderWidget.class);
    target.mSliderCrossStyles = Utils.findRequiredViewAsType(source, R.id.slider_cross_styles, "field 'mSliderCrossStyles'", SliderWidget.class);
    target.mPullBackLayout = Utils.findRequiredViewAsType(source, R.id.pullback_layout, "field 'mPullBackLayout'", ControlledPullBackLayout.class);
    target.mPriceLocalizedWidget = Utils.findRequiredViewAsType(source, R.id.price_localized_widget, "field 'mPriceLocalizedWidget'", PriceLocalizedWidget.class);
    target.mStyleNumber = Utils.findRequiredViewAsType(source, R.id.style_number, "field 'mStyleNumber'", TextView.class);
    target.mBrandLogo = Utils.findRequiredViewAsType(source, R.id.brand_logo, "field 'mBrandLogo'", TextView.class);
    target.mProductTitleWidget = Utils.findRequiredViewAsType(source, R.id.product_title_widget, "field 'mProductTitleWidget'", ProductTitleWidget.class);
    // Lookup and cast are split so one View reference serves both the field and the click
    // listener. The description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.size_button, "field 'mSizeButton' and method 'onSizePickerClicked'");
    target.mSizeButton = Utils.castView(view, R.id.size_button, "field 'mSizeButton'", SizeButton.class);
    sizeButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a fast double tap calls onSizePickerClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizePickerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.color_button, "field 'mColorButton' and method 'onColorPickerClicked'");
    target.mColorButton = Utils.castView(view, R.id.color_button, "field 'mColorButton'", ColorButton.class);
    colorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorPickerClicked();
      }
    });
    // Bound as a plain View because the activity field needs no more specific type.
    target.mSmacSection = Utils.findRequiredView(source, R.id.spv_smac, "field 'mSmacSection'");
    view = Utils.findRequiredView(source, R.id.spv_smac_menu, "field 'mSmacMenu' and method 'onSmacMenuClicked'");
    // Kept as a plain View, so no cast step is needed before the listener is attached.
    target.mSmacMenu = view;
    smacMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmacMenuClicked();
      }
    });
    target.mInformationSection = Utils.findRequiredViewAsType(source, R.id.information_section, "field 'mInformationSection'", InformationSection.class);
    target.mCareLabels = Utils.findRequiredViewAsType(source, R.id.care_labels_container, "field 'mCareLabels'", FlexboxLayout.class);
    target.mSMACButton = Utils.findRequiredViewAsType(source, R.id.spv_smac_button, "field 'mSMACButton'", TextView.class);
    target.mNearbyStoreWidget = Utils.findRequiredViewAsType(source, R.id.spv_smac_nearest_store_view, "field 'mNearbyStoreWidget'", NearbyStoresWidget.class);
    target.mLackOfNearbyStoreView = Utils.findRequiredView(source, R.id.sma_empty_screen_view, "field 'mLackOfNearbyStoreView'");
    target.mLackOfNearbyStoreDescription = Utils.findRequiredViewAsType(source, R.id.smac_item_no_results_description, "field 'mLackOfNearbyStoreDescription'", TextView.class);
    target.mCoordinatorView = Utils.findRequiredView(source, R.id.coordinator, "field 'mCoordinatorView'");
    // Only a click handler is bound here. The activity holds no field for this button, so
    // smacNoResultButtonView is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.smac_item_no_results_button, "method 'onSmacNoResultButtonCLicked'");
    smacNoResultButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmacNoResultButtonCLicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleProductActivity target = this.target;
    // Clearing target right after this check makes a second call throw instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to the view tree once bindings
    // are cleared.
    target.mScrim = null;
    target.mBottomSheet = null;
    target.mAddToBasketButton = null;
    target.mContentToolbar = null;
    target.mProductGallery = null;
    target.mSliderSimilar = null;
    target.mSliderChosenByOthers = null;
    target.mSliderCrossStyles = null;
    target.mPullBackLayout = null;
    target.mPriceLocalizedWidget = null;
    target.mStyleNumber = null;
    target.mBrandLogo = null;
    target.mProductTitleWidget = null;
    target.mSizeButton = null;
    target.mColorButton = null;
    target.mSmacSection = null;
    target.mSmacMenu = null;
    target.mInformationSection = null;
    target.mCareLabels = null;
    target.mSMACButton = null;
    target.mNearbyStoreWidget = null;
    target.mLackOfNearbyStoreView = null;
    target.mLackOfNearbyStoreDescription = null;
    target.mCoordinatorView = null;

    // The anonymous listeners capture the activity through the final target parameter. Removing
    // them breaks the reference from the views back to the activity.
    sizeButtonView.setOnClickListener(null);
    sizeButtonView = null;
    colorButtonView.setOnClickListener(null);
    colorButtonView = null;
    smacMenuView.setOnClickListener(null);
    smacMenuView = null;
    smacNoResultButtonView.setOnClickListener(null);
    smacNoResultButtonView = null;
  }
}
