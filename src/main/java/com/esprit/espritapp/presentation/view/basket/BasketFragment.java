/*
 * Shows the shopping basket screen as a passive view: button clicks, list item taps, picker
 * results and dialog choices are forwarded to the injected BasketPresenter, which calls back
 * through the BasketView methods to toggle loading, content, empty and promo views, fill the list,
 * and open pickers, dialogs and other screens. Dependencies are injected in onCreate, before the
 * view exists. The adapter, the divider and the menu dialog wrapper are created in onViewCreated,
 * so view callbacks that use them need onViewCreated to have run. At most one AlertDialog from
 * showDialog is kept in mShowingDialog, and it and the menu dialog are dismissed when the view is
 * destroyed.
 */
package com.esprit.espritapp.presentation.view.basket;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.esprit.espritapp.App;
import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Article;
import com.esprit.espritapp.domain.model.BasketArticle;
import com.esprit.espritapp.domain.model.CheckoutData;
import com.esprit.espritapp.domain.model.Promotion;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.domain.model.StyleColor;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.base.DetachableHomeFragment;
import com.esprit.espritapp.presentation.di.basket.BasketModule;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.utils.Utils;
import com.esprit.espritapp.presentation.widget.picker.ColorPickerDialogFragment;
import com.esprit.espritapp.presentation.widget.picker.NumberPickerDialogFragment;
import com.esprit.espritapp.presentation.widget.picker.SizePickerDialogFragment;
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget;
import com.esprit.espritapp.presentation.widget.toast.EspritToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to present the basket screen.
 */
public class BasketFragment extends DetachableHomeFragment<BasketView, BasketPresenter> implements BasketView,
        ColorPickerDialogFragment.OnColorSelectedListener, SizePickerDialogFragment.OnSizeSelectedListener,
        NumberPickerDialogFragment.OnAmountItemPickedListener {

    /**
     * Label put on the clipboard entry that copyPromoCode creates.
     */
    private static final String CLIP_LABEL = "Acme Promo Code";

    /**
     * Argument key built from the class name, which gives "BasketFragment_EXTRA_TOOLBAR_FLAG".
     */
    private static final String EXTRA_TOOLBAR_FLAG = BasketFragment.class.getSimpleName() + "_EXTRA_TOOLBAR_FLAG";

    /**
     * These view fields are filled by BasketFragment_ViewBinding's constructor and set back to
     * null by its unbind, so they are only usable while the binding is in place.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.empty_logged_out) View mEmptyLoggedOut;
    @BindView(R.id.empty_logged_in) View mEmptyLoggedIn;
    @BindView(R.id.recommendations_widget) SliderWidget mRecommendationsWidget;
    @BindView(R.id.loadingView) View mLoadingView;
    @BindView(R.id.basket_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.basket_points_info) TextView mPointsInfo;
    @BindView(R.id.basket_promo_code) TextView mPromoCode;
    @BindView(R.id.basket_content) View mBasketContent;
    @BindView(R.id.sum_value) TextView mBasketSum;
    @BindView(R.id.checkout) Button mCheckoutButton;

    /**
     * Set by injection in onCreate; every click and picker handler goes through it, so it must not
     * be used before onCreate.
     */
    @Inject BasketPresenter mBasketPresenter;
    @Inject ActivityNavigator mActivityNavigator;
    @Inject Analytics mAnalytics;

    private BasketAdapter mBasketAdapter;
    /**
     * The AlertDialog currently on screen through showDialog, or null when none is showing.
     */
    private AlertDialog mShowingDialog;
    /**
     * Holds the basket id that the presenter stores through setBasketId and reads back through
     * getBasketId; it is null until set.
     */
    private String mBasketId;
    /**
     * Created in onViewCreated, so showMenuDialog, showOptions, hideItemMenuOptions and
     * onDestroyView all rely on the view having been created.
     */
    private MenuDialogWrapper mMenuDialogWrapper;

    @OnClick(R.id.basket_login)
    void onLoginClicked() {
        mBasketPresenter.onLoginClicked();
    }

    @OnClick(R.id.basket_register)
    void onRegisterClicked() {
        mBasketPresenter.onRegisterClicked();
    }

    @OnClick(R.id.checkout)
    void onBasketCheckoutClicked() {
        mBasketPresenter.onCheckoutClicked();
    }

    @OnClick(R.id.basket_promo_code)
    void onPromoCodeClicked(View v) {
        // The tag holds the Promotion set in showPromoCode; before that the tag is unset and null
        // is passed on.
        mBasketPresenter.onPromoCodeClicked((Promotion) v.getTag());
    }

    /**
     * Stores the toolbar flag in the arguments bundle; shouldShowToolbar reads that bundle, so
     * instances are expected to come from here.
     */
    public static BasketFragment getInstance(boolean isToolbarEnabled) {
        BasketFragment basketFragment = new BasketFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_TOOLBAR_FLAG, isToolbarEnabled);
        basketFragment.setArguments(bundle);
        return basketFragment;
    }

    @Override
    public BasketPresenter getPresenter() {
        return mBasketPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Builds a basket subcomponent from the app component and fills the @Inject fields before
        // any view callback can reach the presenter.
        App.getAppComponent().getBasketSubComponent(new BasketModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_basket, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBasketAdapter = new BasketAdapter();
        // Menu and image taps on a list row are handed to the presenter together with the tapped
        // item.
        mBasketAdapter.setOnItemMenuClickListener(item -> mBasketPresenter.onBasketItemMenuClicked(item));
        mBasketAdapter.setOnItemImageClickListener(item -> mBasketPresenter.onBasketItemImageClicked(item));
        mRecyclerView.setAdapter(mBasketAdapter);
        // Vertical divider between rows, drawn with a custom drawable instead of the default list
        // divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.review_row_divider, null));
        mRecyclerView.addItemDecoration(itemDecoration);

        mMenuDialogWrapper = new MenuDialogWrapper(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Open dialogs are dismissed before the view goes away so that no dialog window outlives
        // its host. The field is cleared so that a later showDialog does not dismiss the same
        // dialog again.
        if (mShowingDialog != null) {
            mShowingDialog.dismiss();
            mShowingDialog = null;
        }
        mMenuDialogWrapper.hideDialog();
        super.onDestroyView();
    }

    @Override
    public void setContentLoadingVisibility(boolean isVisible) {
        mLoadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentVisibility(boolean isVisible) {
        mBasketContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyViewVisibility(boolean isVisible) {
        mBasketPresenter.requestedEmptyScreen(isVisible);
    }

    @Override
    public void onColorSelected(StyleColor styleColor, int styleIndex, int colorIndex) {
        mBasketPresenter.onNewColor(styleColor, styleIndex, colorIndex);
    }

    @Override
    public void onAmountItemPicked(Integer amount) {
        mBasketPresenter.onNewQuantity(amount);
    }

    @Override
    public void onSizeSelected(Article selectedArticle) {
        mBasketPresenter.onNewSize(selectedArticle);
    }

    @Override
    public void onSizePickerCanceled() {
        mBasketPresenter.pickerCanceled();
    }

    @Override
    public void onAmountPickerCanceled() {
        mBasketPresenter.pickerCanceled();
    }

    @Override
    public void onColorPickerCanceled() {
        mBasketPresenter.pickerCanceled();
    }

    @Override
    public void setupToolbar() {
        mToolbar.setVisibility(shouldShowToolbar() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyNotLoggedIn() {
        mEmptyLoggedOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyLoggedIn() {
        mEmptyLoggedIn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        mEmptyLoggedOut.setVisibility(View.GONE);
        mEmptyLoggedIn.setVisibility(View.GONE);
    }

    @Override
    public void setBasketItems(List<BasketArticle> items) {
        mBasketAdapter.setItems(items);
    }

    @Override
    public void setRecommendations(List<Recommendation> recommendations) {
        // Makes the slider visible before filling it. Each call replaces the click listener; the
        // tapped recommendation goes to the presenter and the position is ignored.
        mRecommendationsWidget.setVisibility(View.VISIBLE);
        mRecommendationsWidget.setProducts(recommendations);
        mRecommendationsWidget.setOnItemClickListener((recommendation, position) -> {
            mBasketPresenter.onRecommendationClick(recommendation);
        });
    }

    @Override
    public void openSingleProductView(String productId, String colorId) {
        // Delegates to the overload with a null size id.
        openSingleProductView(productId, colorId, null);
    }

    @Override
    public void openSingleProductView(String productId, String colorId, String sizeId) {
        // Opens the product screen, passing the basket tracking path and NAVIGATION as the product
        // navigation source.
        mActivityNavigator.openSingleProductScreen(getActivity(), productId, mAnalytics.getBasketTrackingPath(),
                colorId, sizeId, Analytics.ProductNavigationSource.NAVIGATION);
    }

    @Override
    public void openColorPicker(String productId, String colorId, String sizeId) {
        // Shown through the child fragment manager, using the dialog's own tag, which is null for
        // a fragment that has not been added yet.
        BottomSheetDialogFragment dialog = ColorPickerDialogFragment.getInstance(productId, colorId, sizeId, mAnalytics.getBasketTrackingPath());
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    @Override
    public void openSizePicker(String productId, String colorId, String sizeId) {
        BottomSheetDialogFragment dialog = SizePickerDialogFragment.Companion.getInstance(productId, colorId, sizeId, mAnalytics.getBasketTrackingPath());
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    @Override
    public void openQuantityPicker(int currentQuantity) {
        BottomSheetDialogFragment pickerFragment = NumberPickerDialogFragment.getInstance(currentQuantity, mAnalytics.getBasketTrackingPath());
        pickerFragment.show(getChildFragmentManager(), pickerFragment.getTag());
    }

    @Override
    public void onMoreOptionsSelected(Article originalArticle, String newArticleStyleId) {
    }

    @Override
    public void openDeleteConfirmationDialog() {
        // Confirm goes to onBasketItemDeleteConfirmed. Both the cancel button and a cancel by back
        // press or touch outside go to onBasketItemDeleteCancelled.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.SingleChoiceDialog)
                .setMessage(R.string.confirm_delete_actionsheet_message)
                .setPositiveButton(R.string.basket_delete_button_title, (dialogInterface, which) -> mBasketPresenter.onBasketItemDeleteConfirmed())
                .setNegativeButton(android.R.string.cancel, (dialogInterface, which) -> mBasketPresenter.onBasketItemDeleteCancelled())
                .setOnCancelListener(dialogInterface -> mBasketPresenter.onBasketItemDeleteCancelled())
                .create();
        showDialog(dialog);
    }

    @Override
    public void openItemsOutOfStockDialog(List<BasketArticle> outOfStockItems) {
        // Not cancelable, so the only way out is OK, which hands the given out-of-stock items to
        // processOutOfStockItems.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.SingleChoiceDialog)
                .setCancelable(false)
                .setTitle(R.string.basket_error_title_outOfStock)
                .setMessage(R.string.basket_error_message_outOfStock)
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> mBasketPresenter.processOutOfStockItems(outOfStockItems))
                .create();
        showDialog(dialog);
    }

    @Override
    public void setPointsInfo(int epointsBalance) {
        // A logged-in user sees their balance; the logged-out variant below shows an estimate with
        // a different string.
        setPointsInfo(R.string.basket_epoints_logged_in, epointsBalance);
    }

    @Override
    public void setPointsInfoLoggedOut(int epointsEstimate) {
        setPointsInfo(R.string.basket_epoints_logged_out, epointsEstimate);
    }

    @Override
    public void setSummary(String sum) {
        mBasketSum.setText(sum);
    }

    @Override
    public void openCheckout(CheckoutData basketCheckout) {
        // Adds tracking parameters to the checkout URL, with true passed as the flag. It then
        // opens the URL in a web page screen, passing the checkout cookies copied into a new
        // ArrayList.
        String checkoutUrl = mAnalytics.addAnalyticsParamsToUrlWithMc(basketCheckout.getUrl(), true);
        String headerText = getString(R.string.header_checkout);
        mActivityNavigator.openWebPage(getContext(), headerText, checkoutUrl, false, checkoutUrl, new ArrayList<>(basketCheckout.getCookies()));
    }

    @Override
    public void setBasketId(String id) {
        mBasketId = id;
    }

    @Override
    public String getBasketId() {
        return mBasketId;
    }

    @Override
    public void showBasketItemUpdateError(String msg) {
        EspritToast.makeNegative(getActivity(), msg).show();
    }

    @Override
    public void showPromoCode(Promotion discountCode) {
        mPromoCode.setVisibility(View.VISIBLE);
        // The text is built by Utils.makeBold from the description and the code, and the Promotion
        // is kept as the view tag for onPromoCodeClicked.
        mPromoCode.setText(Utils.makeBold(discountCode.getDescriptionText(), discountCode.getCode()));
        mPromoCode.setTag(discountCode);
    }

    @Override
    public void copyPromoCode(Promotion discountCode) {
        // Puts the code on the system clipboard as plain text under CLIP_LABEL, then confirms with
        // a positive toast.
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(CLIP_LABEL, discountCode.getCode());
        clipboardManager.setPrimaryClip(clipData);
        EspritToast.makePositive(getActivity(), R.string.promo_code_copied_successfully_message).show();
    }

    @Override
    public void hidePromoCode() {
        mPromoCode.setVisibility(View.GONE);
    }

    @Override
    public void showMenuDialog() {
        mMenuDialogWrapper.showDialog();
    }

    @Override
    public void showOptions(BasketArticle item, List<BasketItemAction> basketItemActions) {
        // Fills the menu with the given actions and replaces its click listener, so a chosen
        // action is reported together with this item. Showing the dialog is a separate call,
        // showMenuDialog.
        mMenuDialogWrapper.feedDialog(basketItemActions);
        mMenuDialogWrapper.setOnMenuOptionClickedListener(action -> {
            mBasketPresenter.onBasketItemAction(item, action);
        });
    }

    @Override
    public void hideItemMenuOptions() {
        mMenuDialogWrapper.hideDialog();
    }

    @Override
    public void openLoginScreen() {
        // Passes this fragment as the host and null as the second argument.
        mActivityNavigator.openLoginPage(this, null);
    }

    @Override
    public void openRegistrationScreen() {
        mActivityNavigator.openRegistrationPage(getActivity());
    }

    @Override
    public void enableCheckoutButton() {
        mCheckoutButton.setEnabled(true);
    }

    @Override
    public void disableCheckoutButton() {
        mCheckoutButton.setEnabled(false);
    }

    private boolean shouldShowToolbar() {
        // Reads the flag that getInstance put in the arguments; this requires the arguments bundle
        // that getInstance creates.
        return this.getArguments().getBoolean(EXTRA_TOOLBAR_FLAG);
    }

    private void setPointsInfo(@StringRes int message, int points) {
        // Substitutes the number into every %d of the string resource. For example, a template
        // "You have %d points" with 250 gives "You have 250 points".
        String msg = getString(message).replace("%d", String.valueOf(points));
        mPointsInfo.setText(msg);
    }

    /**
     * Keeps a single AlertDialog visible: any previous one is dismissed before the new one is
     * stored and shown, so onDestroyView can dismiss whichever dialog is current.
     */
    private void showDialog(AlertDialog dialog) {
        if (mShowingDialog != null) {
            mShowingDialog.dismiss();
        }

        mShowingDialog = dialog;
        mShowingDialog.show();
    }
}
