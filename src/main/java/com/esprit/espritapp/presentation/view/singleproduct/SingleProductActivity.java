/*
 * Acts as the passive view of an MVP pair: setup wires listeners that forward each user action to
 * SingleProductPresenter, and the presenter calls the SingleProductView methods back to fill, show
 * or hide sections. The intent is the store for the product's identity (style number, colour, EAN,
 * navigation source, tracking path); getters read it on every call and reloadView rewrites it.
 * Other state lives in fields: the loaded product and colour, the size tendency, the
 * recommendations-loaded flag and which flow the open size picker serves. The bottom sheet's state
 * decides both what back does and whether pulling the screen down closes it.
 */
package com.esprit.espritapp.presentation.view.singleproduct;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.data.tracking.AnalyticsKeys;
import com.esprit.espritapp.domain.model.Article;
import com.esprit.espritapp.domain.model.ProductColor;
import com.esprit.espritapp.domain.model.ProductReviews;
import com.esprit.espritapp.domain.model.PurchaseProcessProduct;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.domain.model.Review;
import com.esprit.espritapp.domain.model.SMACReservationSummary;
import com.esprit.espritapp.domain.model.SMACStoreSearchData;
import com.esprit.espritapp.domain.model.SingleProduct;
import com.esprit.espritapp.domain.model.StyleColor;
import com.esprit.espritapp.domain.model.images.ImageModule;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.login.LoginActivity;
import com.esprit.espritapp.presentation.base.MvpBaseActivity;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivityModule;
import com.esprit.espritapp.presentation.location.LocationPermissionRequest;
import com.esprit.espritapp.presentation.model.PriceSettingsViewModel;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.view.imagegallery.ImageGalleryActivity;
import com.esprit.espritapp.presentation.widget.ControlledPullBackLayout;
import com.esprit.espritapp.presentation.widget.card.CardContentDefault;
import com.esprit.espritapp.presentation.widget.card.CardContentExpandable;
import com.esprit.espritapp.presentation.widget.card.CardContentReview;
import com.esprit.espritapp.presentation.widget.picker.ColorPickerDialogFragment;
import com.esprit.espritapp.presentation.widget.picker.NumberPickerDialogFragment;
import com.esprit.espritapp.presentation.widget.picker.SizePickerDialogFragment;
import com.esprit.espritapp.presentation.widget.product.BasketFloatingButton;
import com.esprit.espritapp.presentation.widget.product.CareSymbol;
import com.esprit.espritapp.presentation.widget.product.ColorButton;
import com.esprit.espritapp.presentation.widget.product.InformationSection;
import com.esprit.espritapp.presentation.widget.product.PriceLocalizedWidget;
import com.esprit.espritapp.presentation.widget.product.ProductGalleryWidget;
import com.esprit.espritapp.presentation.widget.product.ProductTitleWidget;
import com.esprit.espritapp.presentation.widget.product.SizeButton;
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget;
import com.esprit.espritapp.presentation.widget.smac.NearbyStoresAdapter;
import com.esprit.espritapp.presentation.widget.smac.NearbyStoresWidget;
import com.esprit.espritapp.presentation.widget.snackbar.EspritSnackbar;
import com.esprit.espritapp.presentation.widget.toast.EspritToast;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ooo.oxo.library.widget.PullBackLayout;
import timber.log.Timber;

/**
 * Product detail screen (SPV): image gallery over a bottom sheet with title, ratings, price, size
 * and colour buttons, SMAC store reservation, information cards, care labels and three
 * recommendation sliders; a floating button adds the product to the basket. The product is given
 * by style number, colour and optional EAN in the intent and replaced in place when a
 * recommendation is opened (reloadView). All decisions are taken by SingleProductPresenter.
 */
public class SingleProductActivity extends MvpBaseActivity<SingleProductView, SingleProductPresenter>
        implements SingleProductView, ColorPickerDialogFragment.OnColorSelectedListener,
        SizePickerDialogFragment.OnSizeSelectedListener, NumberPickerDialogFragment.OnAmountItemPickedListener {

    /**
     * Each key is prefixed with the class's simple name, e.g.
     * SingleProductActivity_EXTRA_STYLE_NUMBER, so it cannot clash with another screen's extras of
     * the same name.
     */
    private static final String EXTRA_STYLE_NUMBER = SingleProductActivity.class.getSimpleName() + "_EXTRA_STYLE_NUMBER";
    private static final String EXTRA_TRACKING_PATH = SingleProductActivity.class.getSimpleName() + "_EXTRA_TRACKING_PATH";
    private static final String EXTRA_STYLE_COLOR = SingleProductActivity.class.getSimpleName() + "_EXTRA_STYLE_COLOR";
    private static final String EXTRA_EAN = SingleProductActivity.class.getSimpleName() + "_EXTRA_EAN";
    private static final String EXTRA_NAVIGATION_SOURCE = SingleProductActivity.class.getSimpleName() + "_EXTRA_NAVIGATION_SOURCE";

    /**
     * Request codes used by ActivityNavigator: image gallery, login and reservation summary.
     */
    private static final int REQUEST_CODE_GALLERY = ImageGalleryActivity.REQUEST_CODE;
    private static final int REQUEST_CODE_LOGIN = LoginActivity.LOGIN_REQUEST_CODE;

    /**
     * These fields are filled by Butter Knife from activity_single_product; setup uses them, so it
     * can only run after binding.
     */
    @BindView(R.id.scrim) FrameLayout mScrim;
    @BindView(R.id.bottom_sheet) View mBottomSheet;
    @BindView(R.id.fab) BasketFloatingButton mAddToBasketButton;
    @BindView(R.id.toolbar) Toolbar mContentToolbar;
    @BindView(R.id.product_gallery) ProductGalleryWidget mProductGallery;
    @BindView(R.id.slider_similar) SliderWidget mSliderSimilar;
    @BindView(R.id.slider_choosed_by_others) SliderWidget mSliderChosenByOthers;
    @BindView(R.id.slider_cross_styles) SliderWidget mSliderCrossStyles;
    @BindView(R.id.pullback_layout) ControlledPullBackLayout mPullBackLayout;
    @BindView(R.id.price_localized_widget) PriceLocalizedWidget mPriceLocalizedWidget;
    @BindView(R.id.style_number) TextView mStyleNumber;
    @BindView(R.id.brand_logo) TextView mBrandLogo;
    @BindView(R.id.product_title_widget) ProductTitleWidget mProductTitleWidget;
    @BindView(R.id.size_button) SizeButton mSizeButton;
    @BindView(R.id.color_button) ColorButton mColorButton;
    @BindView(R.id.spv_smac) View mSmacSection;
    @BindView(R.id.spv_smac_menu) View mSmacMenu;
    @BindView(R.id.information_section) InformationSection mInformationSection;
    @BindView(R.id.care_labels_container) FlexboxLayout mCareLabels;
    @BindView(R.id.spv_smac_button) TextView mSMACButton;
    @BindView(R.id.spv_smac_nearest_store_view) NearbyStoresWidget mNearbyStoreWidget;
    @BindView(R.id.sma_empty_screen_view) View mLackOfNearbyStoreView;
    @BindView(R.id.smac_item_no_results_description) TextView mLackOfNearbyStoreDescription;
    @BindView(R.id.coordinator) View mCoordinatorView;

    /**
     * Injected by injectMembers through the single-product subcomponent; getPresenter hands the
     * presenter to the base class.
     */
    @Inject SingleProductPresenter mPresenter;
    @Inject ActivityNavigator mActivityNavigator;
    @Inject PictureParameterProvider mPictureParameterProvider;

    /**
     * Created in setupBottomSheet and null until then, which isBottomSheetExpanded allows for.
     */
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * Product and colour are only stored here; the presenter writes and reads them through
     * setProduct, getProduct, setProductColor and getProductColor.
     */
    private SingleProduct mProduct;
    private ProductColor mProductColor;
    /**
     * Set by the presenter and passed into every size picker that openSizePicker opens.
     */
    private int mSizeTendency;
    /**
     * Changed only by setRecommendationsLoaded and resetRecommendationsLoadedFlag and read only by
     * areRecommendationsLoaded.
     */
    private boolean mRecommendationsLoaded;
    /**
     * True when the open size picker belongs to the purchase (size button, add to basket), false
     * when it chooses the size for a store reservation (SMAC).
     */
    private boolean mSizePickerForPurchase = true;

    /**
     * The arguments follow ActivityNavigator.openSingleProductScreen's callers: style number, the
     * caller's tracking path, the colour id and an optional EAN that preselects the size.
     */
    public static Intent getIntent(Activity activity, String styleNumber, String trackingPath, String styleColor,
            String ean, Analytics.ProductNavigationSource navigationSource) {
        // Every value is read back from these extras on demand by the getters below; the
        // navigation source is read back with getSerializableExtra.
        Intent intent = new Intent(activity, SingleProductActivity.class);
        intent.putExtra(EXTRA_STYLE_NUMBER, styleNumber);
        intent.putExtra(EXTRA_TRACKING_PATH, trackingPath);
        intent.putExtra(EXTRA_STYLE_COLOR, styleColor);
        intent.putExtra(EXTRA_EAN, ean);
        intent.putExtra(EXTRA_NAVIGATION_SOURCE, navigationSource);
        return intent;
    }

    @Override
    protected void injectMembers() {
        // A new SingleProductActivityModule is built on each call and given to the subcomponent
        // that injects this activity.
        getApplicationComponent().getSingleProductActivitySubComponent(new SingleProductActivityModule()).inject(this);
    }

    @Override
    protected SingleProductPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_product;
    }

    @Override
    public void setup() {
        // The toolbar arrow goes through onBackPressed, so, like the system back key, it collapses
        // an expanded sheet before leaving.
        mContentToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mContentToolbar.setNavigationOnClickListener(view -> onBackPressed());

        // setupBottomSheet runs first, so mBottomSheetBehavior exists before the gallery's
        // swipe-up handler can use it.
        setupBottomSheet();
        setupGallery();
        setupSliders();

        // The button only signals the presenter; the presenter drives what follows through view
        // callbacks such as showAddToBasketBegin, setAddToBasketEnabled and productAddedToBasket.
        mAddToBasketButton.setOnClickListener(view -> mPresenter.onAddToCartButtonPressed());
        // The price note opens the shipping info screen directly, without going through the
        // presenter.
        mPriceLocalizedWidget.setOnNoteClickListener(() -> mActivityNavigator.openShippingInfo(this));
    }

    private void setupBottomSheet() {
        // BottomSheetBehavior.from throws if the sheet's layout params do not carry a
        // BottomSheetBehavior.
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Pulling the screen back is only possible while the sheet is down, so scrolling
                // the expanded sheet never closes the screen.
                mPullBackLayout.setShouldInterceptTouch(newState == BottomSheetBehavior.STATE_COLLAPSED);
                // Only the fully expanded state is reported to the presenter; dragging, settling
                // and collapsing are not.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mPresenter.onBottomSheetExpanded();
                }
            }

            // slideOffset is below 0 under the collapsed position, so Math.max keeps the alpha at
            // 0 there; halfway between collapsed and expanded it gives 0.5.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The scrim over the gallery darkens as the sheet moves up.
                mScrim.setAlpha(Math.max(0f, slideOffset));
            }
        });
        // onSlide fires only once the sheet moves, so the starting alpha has to be set here.
        mScrim.setAlpha(0f);
        // Tapping the scrim collapses the sheet.
        mScrim.setOnClickListener(view -> collapseBottomSheet());

        // Pull-back starts enabled, matching a collapsed sheet, until the first onStateChanged
        // call sets it.
        mPullBackLayout.setShouldInterceptTouch(true);
        mPullBackLayout.setCallback(new PullBackLayout.Callback() {
            // Only a completed pull has an effect; start, progress and cancel are ignored.
            @Override
            public void onPullStart() {
            }

            @Override
            public void onPull(float progress) {
            }

            @Override
            public void onPullCancel() {
            }

            @Override
            public void onPullComplete() {
                // A completed pull finishes the activity directly, without asking the presenter as
                // onBackPressed does.
                goBack();
            }
        });
    }

    private void setupGallery() {
        // The tapped page index opens the full-screen gallery at the same image.
        mProductGallery.setOnItemClickListener((position, view) -> openImageGallery(position));
        // The listener's arguments are passed on in swapped order: the presenter gets the new page
        // first, then the old one.
        mProductGallery.setOnPageChangeListener((oldPosition, newPosition) ->
                mPresenter.onImagePageChanged(newPosition, oldPosition));
        mProductGallery.setOnSwipeListener(new ProductGalleryWidget.OnSwipeTouchListener(this) {
            @Override
            public boolean onSwipeUp() {
                // A swipe up on the images expands the sheet fully, which also fires
                // onStateChanged and thus the presenter's onBottomSheetExpanded.
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return true;
            }
        });
    }

    private void setupSliders() {
        // All three sliders share the intent's tracking path and the cross-style identifier, and
        // start hidden until showSlider reveals one.
        for (SliderWidget slider : new SliderWidget[]{mSliderSimilar, mSliderChosenByOthers, mSliderCrossStyles}) {
            slider.setTrackingPath(getBaseTrackingPath());
            slider.setLongTrackingIdentifier(AnalyticsKeys.ECommerceParam.CROSS_STYLE);
            // The slot index is dropped; only the recommendation reaches the presenter.
            slider.setOnItemClickListener((recommendation, index) -> mPresenter.onRecommendationClicked(recommendation));
            slider.setVisibility(View.GONE);
        }
    }

    private void openImageGallery(int position) {
        // Before a colour with image paths is set there is nothing to show, so a tap on the
        // gallery is ignored.
        if (mProductColor == null || mProductColor.getImagePaths() == null) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        for (String path : mProductColor.getImagePaths()) {
            // Each path gets the SPV_MAIN picture parameter, the same one feedProductGallery uses
            // for the reservation image.
            images.add(mPictureParameterProvider.addPictureParameter(path, ImageModule.Module.SPV_MAIN));
        }
        // onActivityResult handles the gallery's REQUEST_CODE result by scrolling this gallery to
        // the page it returns.
        mActivityNavigator.openProductGalleryScreen(this, images, position, getBaseTrackingPath());
    }

    private void collapseBottomSheet() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onBackPressed() {
        // An open sheet is closed first; only then back leaves the product (or returns to the
        // previous recommendation).
        if (isBottomSheetExpanded()) {
            collapseBottomSheet();
        } else {
            mPresenter.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super comes first, so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery result with data is used; if the position extra is missing,
        // the gallery scrolls to page 0.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null) {
            // The gallery returns the page it was closed on.
            mProductGallery.scrollToPosition(data.getIntExtra(ImageGalleryActivity.BUNDLE_IMAGE_POSITION, 0));
        } else if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            // Login was asked for a reservation; the chosen store is still cached.
            mPresenter.openReservationSummaryScreen();
        }
    }

    // ---- clicks bound by SingleProductActivity_ViewBinding

    @OnClick(R.id.size_button)
    void onSizePickerClicked() {
        mPresenter.onSizeButtonPressed();
    }

    @OnClick(R.id.color_button)
    void onColorPickerClicked() {
        mPresenter.onColorsButtonPressed();
    }

    @OnClick(R.id.spv_smac_menu)
    void onSmacMenuClicked() {
        mPresenter.onSmacMenuClicked();
        // A one-element array, so the lambdas below can set the flag; a plain local would have to
        // be effectively final.
        final boolean[] itemChosen = {false};
        PopupMenu popupMenu = new PopupMenu(this, mSmacMenu);
        popupMenu.getMenuInflater().inflate(R.menu.menu_smac_overflow, popupMenu.getMenu());
        // Returning false for any other id leaves the flag unset, so that menu's dismissal is
        // reported as a cancel.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_overflow_main:
                    itemChosen[0] = true;
                    mPresenter.onSmacMenuStoreSearchClicked();
                    return true;
                case R.id.action_other_sizes:
                    itemChosen[0] = true;
                    mPresenter.onSmacMenuSizeChangeClicked();
                    return true;
                default:
                    return false;
            }
        });
        // Dismiss also follows an item click; only a dismissal without a choice counts as cancel.
        popupMenu.setOnDismissListener(menu -> {
            if (!itemChosen[0]) {
                mPresenter.onSmacMenuDismissed();
            }
        });
        popupMenu.show();
    }

    @OnClick(R.id.smac_item_no_results_button)
    void onSmacNoResultButtonCLicked() {
        mPresenter.onSmacNoResulltButtonClicked();
    }

    // ---- picker results

    @Override
    public void onColorSelected(StyleColor styleColor, int pos, int totalColorSize) {
        mPresenter.newColorSelected(styleColor, pos, totalColorSize);
    }

    @Override
    public void onColorPickerCanceled() {
        // Choosing a colour is not a purchase step, so there is nothing to stop.
        Timber.d("color picker canceled");
    }

    @Override
    public void onSizeSelected(Article size) {
        // The flag written by the last openSizePicker call tells the presenter which flow the
        // chosen size belongs to.
        mPresenter.newSizeSelected(size, mSizePickerForPurchase);
    }

    @Override
    public void onMoreOptionsSelected(Article size, String trackingPath) {
        // The back-in-stock screen reads the EAN, the size and the tracking path.
        mActivityNavigator.openMoreOptions(this, size.getEan(), size.getSize(), trackingPath);
    }

    @Override
    public void onSizePickerCanceled() {
        // Cancel is reported for the same flow, so cancelling a reservation size pick is told
        // apart from cancelling a purchase pick.
        mPresenter.pickerCanceled(mSizePickerForPurchase);
    }

    @Override
    public void onAmountItemPicked(Integer amount) {
        mPresenter.onAmountPicked(amount);
    }

    @Override
    public void onAmountPickerCanceled() {
        // Reported with true, the value onSizePickerCanceled passes when the picker served the
        // purchase.
        mPresenter.pickerCanceled(true);
    }

    // ---- SingleProductView

    @Override
    public int getSizeTendency() {
        return mSizeTendency;
    }

    @Override
    public void setSizeTendency(int sizeTendency) {
        mSizeTendency = sizeTendency;
    }

    @Override
    public String getStyleNumber() {
        // Read from the intent on every call, so after reloadView it returns the new style number.
        return getIntent().getStringExtra(EXTRA_STYLE_NUMBER);
    }

    @Override
    public void setStyleNumber(String styleNumber) {
        // The number is inserted into the spv_style_number format string.
        mStyleNumber.setText(getString(R.string.spv_style_number, styleNumber));
    }

    @Override
    public String getStyleColor() {
        return getIntent().getStringExtra(EXTRA_STYLE_COLOR);
    }

    @Override
    public Article getSelectedSize() {
        return mSizeButton.getSelectedArticle();
    }

    @Override
    public void setSelectedSize(Article article) {
        mSizeButton.setSelectedArticle(article);
    }

    @Override
    public String getEan() {
        // getStringExtra returns null when the screen was opened without an EAN.
        return getIntent().getStringExtra(EXTRA_EAN);
    }

    @Override
    public void feedProductGallery(ProductColor productColor) {
        mProductGallery.setProductColor(productColor);
        // The first image also stands for the product in a store reservation.
        List<String> imagePaths = productColor.getImagePaths();
        // A null or empty image list leaves the presenter's SMAC image URL untouched.
        if (imagePaths != null && !imagePaths.isEmpty()) {
            mPresenter.setSmacImageURL(
                    mPictureParameterProvider.addPictureParameter(imagePaths.get(0), ImageModule.Module.SPV_MAIN));
        }
    }

    @Override
    public void feedPriceWidget(ProductColor productColor) {
        // The price comes from the colour's base article, not from the selected size.
        mPriceLocalizedWidget.setPrice(productColor.getBaseArticle().getPrice());
    }

    @Override
    public void showSizeButton() {
        mSizeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSizeButton() {
        mSizeButton.setVisibility(View.GONE);
    }

    @Override
    public void showSelectedColorThumb(ProductColor productColor) {
        mColorButton.setSelection(productColor.getId());
    }

    @Override
    public void showLackOfNearbyStoreView() {
        mLackOfNearbyStoreView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLackOfNearbyStoreView() {
        mLackOfNearbyStoreView.setVisibility(View.GONE);
    }

    @Override
    public void setLackOfNearbyStoreText(String text) {
        // text is placed into the smac_lack_of_nearby_store string and the result is parsed as
        // HTML, so markup in the resource is rendered.
        mLackOfNearbyStoreDescription.setText(Html.fromHtml(getString(R.string.smac_lack_of_nearby_store, text)));
    }

    @Override
    public void loadDataToNearbyStoreWidget(List<NearbyStoresAdapter.NearestStoreViewModel> nearestStoresViewModels,
            NearbyStoresAdapter.OnReservationClickedListener onClickListener) {
        // A new list, so the widget never holds the presenter's list.
        mNearbyStoreWidget.setNearbyStoresData(new ArrayList<>(nearestStoresViewModels));
        mNearbyStoreWidget.setReservationClickedListener(onClickListener);
    }

    @Override
    public void startBooking(String styleColor) {
        // styleColor is not used; booking goes through the presenter's onBookButtonPressed, just
        // as the SMAC button does.
        mPresenter.onBookButtonPressed();
    }

    @Override
    public void openSizePicker(String styleColor, String ean, boolean showFitWidget, boolean showFit,
            boolean fitModificationAllowed) {
        // The fit widget is only offered when choosing a size to buy; the reservation flow opens
        // the picker without it.
        mSizePickerForPurchase = showFitWidget;
        // Style number and tracking path come from the intent, the tendency from the field set by
        // setSizeTendency.
        SizePickerDialogFragment dialog = SizePickerDialogFragment.Companion.getInstance(getStyleNumber(), styleColor,
                ean, getBaseTrackingPath(), mSizeTendency, fitModificationAllowed, showFitWidget, showFit);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void openColorPicker(String styleColor) {
        ColorPickerDialogFragment dialog = ColorPickerDialogFragment.getInstance(getStyleNumber(), styleColor,
                getBaseTrackingPath());
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void showAmountLayer(int storeProductsCount) {
        NumberPickerDialogFragment dialog = NumberPickerDialogFragment.getInstance(storeProductsCount, getBaseTrackingPath());
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void openReviewsScreen(String styleNumber) {
        mActivityNavigator.openProductReviewsScreen(this, styleNumber);
    }

    @Override
    public int getAvailableColorsCount() {
        // Counts what the colour button holds, which is the list setColors gave it last.
        return mColorButton.getColorsCount();
    }

    @Override
    public void setColors(List<StyleColor> styleColors) {
        mColorButton.setColors(styleColors);
    }

    @Override
    public void showSimilar(List<Recommendation> recommendations) {
        showSlider(mSliderSimilar, recommendations);
    }

    @Override
    public void showChosenByOthers(List<Recommendation> recommendations) {
        showSlider(mSliderChosenByOthers, recommendations);
    }

    @Override
    public void showCrossStyles(List<Recommendation> recommendations) {
        showSlider(mSliderCrossStyles, recommendations);
    }

    private void showSlider(SliderWidget slider, List<Recommendation> recommendations) {
        // Products are set before the slider becomes visible.
        slider.setProducts(recommendations);
        slider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSimilar() {
        mSliderSimilar.setVisibility(View.GONE);
    }

    @Override
    public void hideChosenByOthers() {
        mSliderChosenByOthers.setVisibility(View.GONE);
    }

    @Override
    public void hideCrossStyles() {
        mSliderCrossStyles.setVisibility(View.GONE);
    }

    @Override
    public void showCareLabels(List<Character> labels) {
        // Old symbols are removed first, so showing 3 labels after 5 leaves exactly 3 on screen.
        mCareLabels.removeAllViews();
        for (Character label : labels) {
            // One CareSymbol view per character, in list order.
            CareSymbol symbol = new CareSymbol(this);
            symbol.setCareSymbol(label);
            mCareLabels.addView(symbol);
        }
        mCareLabels.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCareLabels() {
        mCareLabels.removeAllViews();
        mCareLabels.setVisibility(View.GONE);
    }

    @Override
    public void showSMACSection() {
        mSmacSection.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSMACSection() {
        mSmacSection.setVisibility(View.GONE);
    }

    @Override
    public void showSMACButton() {
        mSMACButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSMACButton() {
        mSMACButton.setVisibility(View.GONE);
    }

    @Override
    public void showSmacMenu() {
        mSmacMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSmacMenu() {
        mSmacMenu.setVisibility(View.GONE);
    }

    @Override
    public void showSMACNearbyStore() {
        mNearbyStoreWidget.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSMACNearbyStore() {
        mNearbyStoreWidget.setVisibility(View.GONE);
    }

    @Override
    public void setupSMACButtonForReservation() {
        // setOnClickListener replaces any earlier listener on the SMAC button.
        mSMACButton.setOnClickListener(view -> mPresenter.onBookButtonPressed());
    }

    @Override
    public void showBrandLogo() {
        mBrandLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBrandLogo() {
        mBrandLogo.setVisibility(View.GONE);
    }

    @Override
    public void setLogoText(String logoText) {
        mBrandLogo.setText(logoText);
    }

    @Override
    public void setReviewsListener() {
        mProductTitleWidget.setOnRatingsClickedListener(view -> mPresenter.openReviewsScreen());
    }

    @Override
    public void setReviews(ProductReviews reviews) {
        // A null result keeps whatever reviews the title widget showed before.
        if (reviews != null) {
            mProductTitleWidget.setReviews(reviews);
        }
    }

    @Override
    public void setProduct(SingleProduct product) {
        mProduct = product;
    }

    @Override
    public SingleProduct getProduct() {
        return mProduct;
    }

    @Override
    public ProductColor getProductColor() {
        return mProductColor;
    }

    @Override
    public void setProductColor(ProductColor productColor) {
        mProductColor = productColor;
    }

    @Override
    public void setProductTitle(String productTitle) {
        mProductTitleWidget.setTitle(productTitle);
    }

    @Override
    public void showFitInformation(String size) {
        mProductTitleWidget.setProductFit(size);
        // The fit text is set before the fit line is made visible.
        mProductTitleWidget.setProductFitVisible(true);
    }

    @Override
    public void hideFitInformation() {
        mProductTitleWidget.setProductFitVisible(false);
    }

    @Override
    public void showNoProductError() {
        EspritToast.makeNegative(this, R.string.spv_product_not_found).show();
    }

    @Override
    public void setAvailableSizes(List<Article> sizes) {
        mSizeButton.setArticles(sizes);
    }

    @Override
    public void setupContentToolbarName(String brand) {
        mContentToolbar.setTitle(brand);
    }

    @Override
    public void setupPriceWidget(PriceSettingsViewModel priceSettingsViewModel) {
        mPriceLocalizedWidget.setup(priceSettingsViewModel);
    }

    @Override
    public void showAddToBasketBegin() {
        // The button itself shows the loading state (setAddToBasketEnabled(false)); the sheet goes
        // down so the button and the confirmation are in view.
        collapseBottomSheet();
    }

    @Override
    public void showAddToBasketError(String error) {
        EspritToast.makeNegative(this, error).show();
    }

    /**
     * Null counts as disabled.
     */
    @Override
    public void setAddToBasketEnabled(Boolean enabled) {
        mAddToBasketButton.setEnabled(Boolean.TRUE.equals(enabled));
    }

    @Override
    public void productAddedToBasket(PurchaseProcessProduct purchaseProcessProduct) {
        // The added product is not shown; the snackbar only confirms with a fixed string.
        EspritSnackbar.makePositive(mCoordinatorView, R.string.spv_product_added_to_basket).show();
    }

    @Override
    public void resetBottomSheet() {
        // The sheet content is scrolled to the top before collapsing, so the next expand starts at
        // the top.
        mBottomSheet.scrollTo(0, 0);
        collapseBottomSheet();
    }

    @Override
    public void openLoginScreen() {
        mActivityNavigator.openLoginPage(this, "");
    }

    @Override
    public void clearInformationSection() {
        // The setDescription methods below add cards one by one, each under its own id; reset
        // removes them.
        mInformationSection.reset();
    }

    @Override
    public void setDescriptionSize(CharSequence text) {
        // Each kind of description is added under a fixed card id.
        mInformationSection.addCard(new CardContentDefault.Builder(this)
                .setTitle(getString(R.string.spv_description_size_title))
                .setText(text)
                .build(), R.id.card_description_size);
    }

    @Override
    public void setDescriptionMaterial(CharSequence text) {
        mInformationSection.addCard(new CardContentDefault.Builder(this)
                .setTitle(getString(R.string.spv_description_material_title))
                .setText(text)
                .build(), R.id.card_description_material);
    }

    @Override
    public void setDescriptionFit(CharSequence text) {
        mInformationSection.addCard(new CardContentDefault.Builder(this)
                .setTitle(getString(R.string.spv_description_fit_title))
                .setText(text)
                .build(), R.id.card_description_fit);
    }

    @Override
    public void setDescriptionDetails(CharSequence text) {
        // The details are the longest text, so they start collapsed with "read more".
        mInformationSection.addCard(new CardContentExpandable.Builder(this)
                .setTitle(getString(R.string.spv_description_details_title))
                .setText(text)
                .build(), R.id.card_description_details);
    }

    @Override
    public void setDescriptionReview(Review review) {
        // With no review, no review card is added.
        if (review == null) {
            return;
        }
        mInformationSection.addCard(new CardContentReview.Builder(this)
                .setTitle(getString(R.string.spv_review_title))
                .setReviewText(review.getCommentary())
                .setRating(review.getRating())
                .setSeeMoreListener(view -> mPresenter.openReviewsScreen())
                .build(), R.id.card_review);
    }

    @Override
    public void openSmacStoreSearch(SMACStoreSearchData smacStoreSearchData) {
        mActivityNavigator.openSmacStoreSearch(this, smacStoreSearchData);
    }

    @Override
    public void openReservationSummaryView(SMACReservationSummary smacReservationSummary) {
        mActivityNavigator.openSmacReservationSummary(this, smacReservationSummary);
    }

    @Override
    public String getUrlPattern() {
        // The product's default thumbnail serves as the URL pattern; the result is null before a
        // product is set.
        return mProduct != null ? mProduct.getDefaultThumb() : null;
    }

    @Override
    public void checkLocalizationPermission() {
        // Every outcome goes back to the presenter except openSettings, which only opens the
        // system settings app and reports nothing.
        new LocationPermissionRequest.Builder(this)
                .setCallback(new LocationPermissionRequest.LocationPermissionCallback() {
                    @Override
                    public void negativeRationalRequest() {
                        // A declined rationale and a permanently refused permission are both
                        // reported as false.
                        mPresenter.onLocalisationPermissionChecked(false);
                    }

                    @Override
                    public void locationNeverGranted() {
                        mPresenter.onLocalisationPermissionChecked(false);
                    }

                    @Override
                    public void locationGranted() {
                        mPresenter.onLocalisationPermissionChecked(true);
                    }

                    @Override
                    public void openSettings() {
                        mActivityNavigator.openSettingsApp(SingleProductActivity.this);
                    }
                })
                .build()
                .requestPermission();
    }

    @Override
    public boolean isBottomSheetExpanded() {
        // Also false before setupBottomSheet has created the behavior.
        return mBottomSheetBehavior != null && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public boolean areRecommendationsLoaded() {
        return mRecommendationsLoaded;
    }

    @Override
    public void setRecommendationsLoaded() {
        mRecommendationsLoaded = true;
    }

    @Override
    public void resetRecommendationsLoadedFlag() {
        mRecommendationsLoaded = false;
    }

    @Override
    public String getBaseTrackingPath() {
        // reloadView never rewrites this extra, and the sliders read it once, in setupSliders.
        return getIntent().getStringExtra(EXTRA_TRACKING_PATH);
    }

    @Override
    public void goBack() {
        // Called by the pull-back callback and available to the presenter; it always finishes this
        // activity.
        finish();
    }

    @Override
    public Analytics.ProductNavigationSource getNavigationSource() {
        // Null when the extra is absent; the cast expects the stored Serializable to be a
        // ProductNavigationSource.
        return (Analytics.ProductNavigationSource) getIntent().getSerializableExtra(EXTRA_NAVIGATION_SOURCE);
    }

    @Override
    public boolean hasEmptySmacStoreList() {
        // The widget answers from the copied list that loadDataToNearbyStoreWidget gave it.
        return mNearbyStoreWidget.isEmpty();
    }

    /**
     * Shows another product in this screen: the intent is updated so every getter reads the new
     * product, then the presenter loads it. The tracking path stays the same.
     */
    @Override
    public void reloadView(String styleNumber, String styleColorId, String articleEan,
            Analytics.ProductNavigationSource navigationSource) {
        Intent intent = getIntent();
        intent.putExtra(EXTRA_STYLE_NUMBER, styleNumber);
        intent.putExtra(EXTRA_STYLE_COLOR, styleColorId);
        intent.putExtra(EXTRA_EAN, articleEan);
        intent.putExtra(EXTRA_NAVIGATION_SOURCE, navigationSource);
        // The extras were changed on the object getIntent returned; setIntent stores it again as
        // the activity's intent.
        setIntent(intent);
        // The presenter is told only after the extras are written, so every getter it calls while
        // loading already returns the new values.
        mPresenter.newDataReceived();
    }
}
