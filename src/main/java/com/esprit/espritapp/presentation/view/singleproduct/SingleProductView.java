/*
 * Declares what the single-product screen offers within the MVP setup it extends. Getters read
 * back selection state held by the implementation, such as style number, color, selected size, EAN
 * and product. Setters and feed methods push product data into the gallery, price, title and
 * description widgets. Show and hide pairs toggle sections such as the recommendation sliders,
 * care labels, brand logo and the SMAC store area. The open and start methods hand the flow on to
 * pickers, reviews, login, booking and store search.
 */
package com.esprit.espritapp.presentation.view.singleproduct;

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
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.base.MvpView;
import com.esprit.espritapp.presentation.model.PriceSettingsViewModel;
import com.esprit.espritapp.presentation.widget.smac.NearbyStoresAdapter;

import java.util.List;

public interface SingleProductView extends MvpView {

    /**
     * The size tendency is a plain int that the view stores and returns; setSizeTendency replaces
     * it.
     */
    int getSizeTendency();

    void setSizeTendency(int sizeTendency);

    String getStyleNumber();

    void setStyleNumber(String styleNumber);

    String getStyleColor();

    Article getSelectedSize();

    void setSelectedSize(Article article);

    String getEan();

    void setup();

    void feedProductGallery(ProductColor productColor);

    void feedPriceWidget(ProductColor productColor);

    void showSizeButton();

    void showSelectedColorThumb(ProductColor productColor);

    void showLackOfNearbyStoreView();

    void hideLackOfNearbyStoreView();

    void setLackOfNearbyStoreText(final String text);

    /**
     * The reservation listener is passed in with the store models, so taps on a store entry reach
     * the caller's listener rather than being handled by the view.
     */
    void loadDataToNearbyStoreWidget(List<NearbyStoresAdapter.NearestStoreViewModel> nearestStoresViewModels,
                                     NearbyStoresAdapter.OnReservationClickedListener onClickListener);

    void hideSizeButton();

    void startBooking(String styleColor);

    /**
     * The three booleans come in the order showFitWidget, showFit, fitModificationAllowed. Because
     * all three are boolean, swapping them still compiles.
     */
    void openSizePicker(String urlPattern, String styleColor, boolean showFitWidget, boolean showFit, boolean fitModificationAllowed);

    void openColorPicker(String styleNumber);

    void openReviewsScreen(String styleNumber);

    int getAvailableColorsCount();

    void setColors(List<StyleColor> styleColors);

    void showSimilar(List<Recommendation> recommendations);

    void hideChosenByOthers();

    void hideSimilar();

    void hideCrossStyles();

    void hideCareLabels();

    void hideSMACSection();

    void hideSMACButton();

    void showSMACSection();

    void showSMACButton();

    void hideSmacMenu();

    void showSmacMenu();

    void hideSMACNearbyStore();

    void showSMACNearbyStore();

    void showChosenByOthers(List<Recommendation> recommendations);

    void showCrossStyles(List<Recommendation> recommendations);

    void showCareLabels(List<Character> labels);

    void showBrandLogo();

    void hideBrandLogo();

    void setReviewsListener();

    void setProduct(SingleProduct product);

    ProductColor getProductColor();

    void setProductColor(ProductColor productColor);

    SingleProduct getProduct();

    void setProductTitle(String productTitle);

    void setLogoText(String logoText);

    void showNoProductError();

    void setAvailableSizes(List<Article> sizes);

    void setupContentToolbarName(String brand);

    void setReviews(ProductReviews reviews);

    /**
     * These three calls report the stages of adding to the basket: a start, an error with its
     * message text, or the added product.
     */
    void showAddToBasketBegin();

    void showAddToBasketError(String error);

    /**
     * Takes a boxed Boolean rather than a boolean, so null is a legal argument at compile time.
     */
    void setAddToBasketEnabled(Boolean enabled);

    void resetBottomSheet();

    void openLoginScreen();

    /**
     * These setters take CharSequence, so styled text can be passed as well as plain strings.
     */
    void setDescriptionSize(CharSequence text);

    void setDescriptionMaterial(CharSequence text);

    void setDescriptionFit(CharSequence text);

    void setDescriptionDetails(CharSequence text);

    void setDescriptionReview(Review review);

    void productAddedToBasket(PurchaseProcessProduct purchaseProcessProduct);

    void openSmacStoreSearch(SMACStoreSearchData smacStoreSearchData);

    void setupSMACButtonForReservation();

    void setupPriceWidget(PriceSettingsViewModel priceSettingsViewModel);

    String getUrlPattern();

    /**
     * Shows fit details for the given size string; hideFitInformation hides them and
     * clearInformationSection empties the section.
     */
    void showFitInformation(String size);

    void checkLocalizationPermission();

    void clearInformationSection();

    void hideFitInformation();

    void openReservationSummaryView(SMACReservationSummary smacReservationSummary);

    boolean isBottomSheetExpanded();

    /**
     * With setRecommendationsLoaded and resetRecommendationsLoadedFlag, this forms a flag held by
     * the view: set turns it on, reset turns it off, and this method reports it.
     */
    boolean areRecommendationsLoaded();

    void setRecommendationsLoaded();

    void resetRecommendationsLoadedFlag();

    String getBaseTrackingPath();

    void goBack();

    Analytics.ProductNavigationSource getNavigationSource();

    boolean hasEmptySmacStoreList();

    /**
     * Takes the same identifiers that select a product (style number, style color id, article EAN,
     * navigation source), letting another product be shown on this screen.
     */
    void reloadView(String styleNumber, String styleColorId, String articleEan, Analytics.ProductNavigationSource navigationSource);

    /**
     * Receives the count of store products for the amount layer.
     */
    void showAmountLayer(int storeProductsCount);
}
