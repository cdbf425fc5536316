/*
 * Connects BasketFragment's layout to its fields and click handlers. The constructor looks up each
 * required view by id in the source view, casts it where a type is needed, stores it on the
 * fragment, and wires the promo code, checkout, login and register views to the fragment's click
 * methods. The four clickable views are kept so that unbind can remove their listeners. unbind
 * also nulls every view field on the fragment and may run only once.
 */
package com.esprit.espritapp.presentation.view.basket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget;

public class BasketFragment_ViewBinding implements Unbinder {
  private BasketFragment target;

  private View promoCodeView;
  private View checkoutView;
  private View loginView;
  private View registerView;

  @UiThread
  public BasketFragment_ViewBinding(final BasketFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEmptyLoggedOut = Utils.findRequiredView(source, R.id.empty_logged_out, "field 'mEmptyLoggedOut'");
    target.mEmptyLoggedIn = Utils.findRequiredView(source, R.id.empty_logged_in, "field 'mEmptyLoggedIn'");
    target.mRecommendationsWidget = Utils.findRequiredViewAsType(source, R.id.recommendations_widget, "field 'mRecommendationsWidget'", SliderWidget.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.basket_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPointsInfo = Utils.findRequiredViewAsType(source, R.id.basket_points_info, "field 'mPointsInfo'", TextView.class);
    // Looked up once and used both as the mPromoCode field and as a click source; the description
    // names both uses and appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.basket_promo_code, "field 'mPromoCode' and method 'onPromoCodeClicked'");
    target.mPromoCode = Utils.castView(view, R.id.basket_promo_code, "field 'mPromoCode'", TextView.class);
    promoCodeView = view;
    // Debounced listener; the clicked view is passed on so that onPromoCodeClicked can read its
    // tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoCodeClicked(p0);
      }
    });
    target.mBasketContent = Utils.findRequiredView(source, R.id.basket_content, "field 'mBasketContent'");
    target.mBasketSum = Utils.findRequiredViewAsType(source, R.id.sum_value, "field 'mBasketSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout, "field 'mCheckoutButton' and method 'onBasketCheckoutClicked'");
    target.mCheckoutButton = Utils.castView(view, R.id.checkout, "field 'mCheckoutButton'", Button.class);
    checkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBasketCheckoutClicked();
      }
    });
    // The login and register views have no field on the fragment; they are held here only so their
    // listeners can be detached later.
    view = Utils.findRequiredView(source, R.id.basket_login, "method 'onLoginClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.basket_register, "method 'onRegisterClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEmptyLoggedOut = null;
    target.mEmptyLoggedIn = null;
    target.mRecommendationsWidget = null;
    target.mLoadingView = null;
    target.mRecyclerView = null;
    target.mPointsInfo = null;
    target.mPromoCode = null;
    target.mBasketContent = null;
    target.mBasketSum = null;
    target.mCheckoutButton = null;

    // Removing the listeners stops these views from referencing the fragment.
    promoCodeView.setOnClickListener(null);
    promoCodeView = null;
    checkoutView.setOnClickListener(null);
    checkoutView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
