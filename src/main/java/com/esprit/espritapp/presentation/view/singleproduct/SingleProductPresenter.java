/*
 * Drives the single product screen: it loads a product, fills the view, and runs two user flows,
 * adding to the basket and reserving in a nearby store (SMAC). setup starts the price-widget load
 * and the product load, and updateView and updateProductColor then fill the view and reset the
 * shared state for the shown color. Purchase choices live in PurchaseRepository and
 * store-reservation choices live in SMACDataRepository, and many handlers here read values that
 * earlier handlers wrote there. The purchase flow starts with startPurchaseProcess, and
 * continuePurchaseProcess then opens the size picker or the amount layer until the purchase is
 * valid. The store flow goes from a size to a permission check, then location, nearest stores, and
 * finally the reservation summary or the login screen. Products opened from recommendations are
 * pushed on a back stack, and back navigation or a failed load pops it.
 */
package com.esprit.espritapp.presentation.view.singleproduct;

import com.esprit.espritapp.data.exception.EspritException;
import com.esprit.espritapp.data.model.StackHistoryEntry;
import com.esprit.espritapp.data.persistence.SingleProductActivityHistory;
import com.esprit.espritapp.data.tracking.AnalyticsKeys;
import com.esprit.espritapp.domain.interactor.AddToBasketUseCase;
import com.esprit.espritapp.domain.interactor.GetCountryUseCase;
import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.interactor.GetRecommendationsUseCase;
import com.esprit.espritapp.domain.interactor.GetSingleProductUseCase;
import com.esprit.espritapp.domain.interactor.LocationUseCase;
import com.esprit.espritapp.domain.interactor.NearestStoreUseCase;
import com.esprit.espritapp.domain.model.Article;
import com.esprit.espritapp.domain.model.EspritExceptionType;
import com.esprit.espritapp.domain.model.NearestStore;
import com.esprit.espritapp.domain.model.OpeningHoursKt;
import com.esprit.espritapp.domain.model.ProductColor;
import com.esprit.espritapp.domain.model.PurchaseProcessProduct;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.domain.model.RecommendationsResult;
import com.esprit.espritapp.domain.model.RecommendationsTarget;
import com.esprit.espritapp.domain.model.SMACReservationSummary;
import com.esprit.espritapp.domain.model.SMACStoreSearchData;
import com.esprit.espritapp.domain.model.SingleProduct;
import com.esprit.espritapp.domain.model.StockState;
import com.esprit.espritapp.domain.model.StyleColor;
import com.esprit.espritapp.domain.model.usecase.AddToBasketUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.NearestStoreUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.ProductColorUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.RecommendationsUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.SingleProductUseCaseModel;
import com.esprit.espritapp.domain.repository.PurchaseRepository;
import com.esprit.espritapp.domain.repository.SMACDataRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.presentation.base.MvpBasePresenter;
import com.esprit.espritapp.presentation.model.PriceSettingsViewModel;
import com.esprit.espritapp.presentation.model.PriceSettingsViewModelKt;
import com.esprit.espritapp.presentation.model.SingleProductViewModel;
import com.esprit.espritapp.presentation.model.SingleProductViewModelKt;
import com.esprit.espritapp.presentation.model.enums.Country;
import com.esprit.espritapp.presentation.model.mapper.EspritExceptionMessageMapper;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.widget.smac.NearbyStoresAdapter;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Every field is an injected dependency, so the presenter keeps no product data of its own: it
 * reads the current product, color and selected size back from the view or from the two
 * repositories.
 */
public class SingleProductPresenter extends MvpBasePresenter<SingleProductView> {

    private static final int MIN_COLORS_FOR_PICKER = 2;
    /**
     * Divides store distances given in meters, so 2500 m becomes 2.5 in
     * prepareDataForNearestStore.
     */
    private static final float KILOMETER_FACTOR = 1000f;
    private GetSingleProductUseCase mGetSingleProductUseCase;
    private GetProductReviewsUseCase mGetProductReviewsUseCase;
    private ViewModelMapper mViewModelMapper;
    private EspritExceptionMessageMapper mEspritExceptionMessageMapper;
    private LocationUseCase mLocationUseCase;
    private NearestStoreUseCase mNearestStoreUseCase;
    private GetRecommendationsUseCase mGetRecommendationsUseCase;
    private GetProductColorUseCase mGetProductColorUseCase;
    private AddToBasketUseCase mAddToBasketUseCase;
    private PurchaseRepository mPurchaseRepository;
    private Analytics mAnalytics;
    private SMACDataRepository mSMACDataRepository;
    private UserStorage mUserStorage;
    /**
     * Holds the products left by clicking a recommendation. onRecommendationClicked pushes an
     * entry, and onBackPressed and a failed product load pop one.
     */
    private SingleProductActivityHistory mBackStack;
    private GetCountryUseCase mGetCountryUseCase;
    private GetCurrentLocaleDataUseCase mGetCurrentLocaleDataUseCase;

    /**
     * Only stores the dependencies; nothing is loaded until setup is called.
     */
    public SingleProductPresenter(final GetSingleProductUseCase getSingleProductUseCase,
                                  final GetProductReviewsUseCase getProductReviewsUseCase,
                                  final GetCountryUseCase getCountryUseCase,
                                  final ViewModelMapper viewModelMapper,
                                  final EspritExceptionMessageMapper espritExceptionMessageMapper,
                                  final LocationUseCase locationUseCase,
                                  final NearestStoreUseCase nearestStoreUseCase,
                                  final GetRecommendationsUseCase getRecommendationsUseCase,
                                  final GetProductColorUseCase getProductColorUseCase,
                                  final AddToBasketUseCase addToBasketUseCase,
                                  final PurchaseRepository purchaseRepository,
                                  final GetCurrentLocaleDataUseCase getCurrentLocaleDataUseCase,
                                  final Analytics analytics,
                                  final UserStorage userStorage,
                                  final SingleProductActivityHistory backStack,
                                  final SMACDataRepository smacDataRepository) {

        mGetSingleProductUseCase = getSingleProductUseCase;
        mGetProductReviewsUseCase = getProductReviewsUseCase;
        mGetCountryUseCase = getCountryUseCase;
        mViewModelMapper = viewModelMapper;
        mEspritExceptionMessageMapper = espritExceptionMessageMapper;
        mLocationUseCase = locationUseCase;
        mNearestStoreUseCase = nearestStoreUseCase;
        mGetRecommendationsUseCase = getRecommendationsUseCase;
        mGetProductColorUseCase = getProductColorUseCase;
        mAddToBasketUseCase = addToBasketUseCase;
        mPurchaseRepository = purchaseRepository;
        mGetCurrentLocaleDataUseCase = getCurrentLocaleDataUseCase;
        mAnalytics = analytics;
        mUserStorage = userStorage;
        mBackStack = backStack;
        mSMACDataRepository = smacDataRepository;
    }

    @Override
    public void setup() {
        // The view's own setup runs first, then the price widget and product loads start. Their
        // results arrive asynchronously and are written into the view.
        super.setup();
        getView().setup();
        setupPriceWidget();
        loadData();
    }

    /**
     * Opens the same store search as the menu entry but sends no analytics event.
     */
    void openManualStoreSearch() {
        openSmacStoreSearch();
    }

    /**
     * The stored path is later copied into both the store search data and the reservation summary.
     */
    void setSmacImageURL(final String imageURL) {
        mSMACDataRepository.setImagePath(imageURL);
    }

    void onSmacNoResulltButtonClicked() {
        mAnalytics.smacSpvEmptyManualSearchClicked(getView().getBaseTrackingPath());
        openSmacStoreSearch();
    }

    void onSmacMenuClicked() {
        mAnalytics.smacSpvMenuClicked(getView().getBaseTrackingPath(), getView().hasEmptySmacStoreList());
    }

    void onSmacMenuStoreSearchClicked() {
        mAnalytics.smacSpvMenuManualSearchClicked(getView().getBaseTrackingPath(), getView().hasEmptySmacStoreList());
        openSmacStoreSearch();
    }

    /**
     * Takes a snapshot of the current SMAC repository values. After a color change,
     * updateProductColor has nulled the size fields, so the search then gets no size unless one
     * was picked again.
     */
    private void openSmacStoreSearch() {
        final SMACStoreSearchData smacStoreSearchData =
                new SMACStoreSearchData(getView().getBaseTrackingPath(), mSMACDataRepository.getColorName(), mSMACDataRepository.getSelectedSizeSMACEan()
                        , mSMACDataRepository.getFit(), mSMACDataRepository.getImagePath(), mSMACDataRepository.getPrice(), mSMACDataRepository.getSelectedSizeSMAC()
                        , mSMACDataRepository.getStyleName(), mSMACDataRepository.getStyleNumber());
        getView().openSmacStoreSearch(smacStoreSearchData);
    }

    /**
     * Unlike onSizeButtonPressed, this preselects the SMAC size EAN instead of the purchase size
     * EAN and passes false for all three picker flags.
     */
    void onSmacMenuSizeChangeClicked() {
        mAnalytics.smacSpvMenuSizeChangeClicked(getView().getBaseTrackingPath(), getView().hasEmptySmacStoreList());
        getView().openSizePicker(mPurchaseRepository.getSelectedColorId(), mSMACDataRepository.getSelectedSizeSMACEan(), false, false, false);
    }

    void onSmacMenuDismissed() {
        mAnalytics.smacSpvMenuCanceled(getView().getBaseTrackingPath(), getView().hasEmptySmacStoreList());
    }

    /**
     * The bottom sheet is reset before the reload, which reads the style number and color the view
     * now holds.
     */
    void newDataReceived() {
        getView().resetBottomSheet();
        loadData();
    }

    /**
     * A higher page index counts as next; an equal or lower one counts as previous. For example,
     * going from page 3 to page 2 appends the previous action.
     */
    void onImagePageChanged(final int newImage, final int previousImage) {
        String trackingPath = getView().getBaseTrackingPath() + AnalyticsKeys.Path.IMAGE_GALLERY;
        if (newImage > previousImage) {
            trackingPath += AnalyticsKeys.Action.IMAGE_GALLERY_NEXT;
        } else {
            trackingPath += AnalyticsKeys.Action.IMAGE_GALLERY_PREVIOUS;
        }
        mAnalytics.trackAction(trackingPath);
    }

    /**
     * A denied permission goes straight to the no-store view without asking for a location.
     */
    void onLocalisationPermissionChecked(final boolean isGranted) {
        if (isGranted) {
            mAnalytics.smacSpvLocalizationAccepted(getView().getBaseTrackingPath());
            proceedNearbyStoreDataForActualLocation();
        } else {
            mAnalytics.smacSpvLocalizationDeclined(getView().getBaseTrackingPath());
            setupLackOfNearbyStore();
        }
    }

    /**
     * The device location feeds the nearest-store request together with the stored style number
     * and SMAC size EAN. A failure in either step, such as no location, is logged and ends in the
     * no-store view.
     */
    private void proceedNearbyStoreDataForActualLocation() {
        handleDisposable(mLocationUseCase.execute()
                .flatMap(location -> mNearestStoreUseCase.execute(new NearestStoreUseCaseModel(location, mSMACDataRepository.getStyleNumber(), mSMACDataRepository.getSelectedSizeSMACEan()))
                )
                .subscribe(this::openNearbyStoreWidget, throwable -> {
                    Timber.e(throwable);
                    setupLackOfNearbyStore();
                }));
    }

    /**
     * An empty list is tracked as an empty display but still goes to the store widget with no
     * rows, and the no-store view is hidden. A non-empty list is tracked with its store count.
     */
    private void openNearbyStoreWidget(final List<? extends NearestStore> nearestStores) {
        if (nearestStores == null || nearestStores.isEmpty()) {
            mAnalytics.smacSpvEmptyDisplayed(getView().getBaseTrackingPath());
        } else {
            mAnalytics.smacSpvStoresDisplayed(getView().getBaseTrackingPath(), nearestStores.size());
        }
        getView().loadDataToNearbyStoreWidget(prepareDataForNearestStore(nearestStores), new NearbyStoresAdapter.OnReservationClickedListener() {
            // The listener keeps its own copy of the displayed stores so that a click is matched
            // against exactly the list that was shown.
            private final ArrayList<NearestStore> storeData = new ArrayList<>(nearestStores);

            @Override
            public void reservationClicked(@NotNull String nearestStoreId) {
                for (final NearestStore nearestStore : storeData) {
                    String espritLocationId = nearestStore.getEspritLocationId();
                    if (nearestStoreId.equals(espritLocationId)) {

                        mAnalytics.smacSpvReserveClicked(getView().getBaseTrackingPath(), storeData.size(), storeData.indexOf(nearestStore));
                        // Cached so that openReservationSummaryScreen can read this store's fields
                        // without the list.
                        mSMACDataRepository.setSelectedStoreCache(nearestStore);
                        openReservationSummaryScreen();
                        break;
                    }
                }
            }
        });
        // Replaces the search button with the store list and the SMAC menu.
        getView().hideSMACButton();
        getView().hideLackOfNearbyStoreView();
        getView().showSMACNearbyStore();
        getView().showSmacMenu();
    }

    void onBookButtonPressed() {
        mAnalytics.smacSpvSearchClicked(getView().getBaseTrackingPath());
        // There are three cases: a SMAC size is already stored, so only the permission check runs;
        // a size is selected in the view, so it is copied into the SMAC repository first; or there
        // is no size at all, so the size picker opens.
        if (mSMACDataRepository.hasSizeSMACSelected()) {
            getView().checkLocalizationPermission();
        } else {
            final Article activityProduct = getView().getSelectedSize();
            if (activityProduct != null) {
                mSMACDataRepository.setSelectedSizeSMAC(activityProduct.getSize());
                mSMACDataRepository.setSelectedSizeSMACEan(activityProduct.getEan());
                getView().checkLocalizationPermission();
            } else {
                mAnalytics.smacSpvSearchWithoutSize(getView().getBaseTrackingPath());
                getView().openSizePicker(mPurchaseRepository.getSelectedColorId(), mSMACDataRepository.getSelectedSizeSMACEan(), false, false, false);
            }
        }
    }

    void onAddToCartButtonPressed() {
        // Tracking records whether a size was already chosen when the button was pressed.
        if (mPurchaseRepository.hasSizeSelected()) {
            mAnalytics.trackAction(getView().getBaseTrackingPath() + AnalyticsKeys.Action.ADD_TO_BASKET);
        } else {
            mAnalytics.trackAction(getView().getBaseTrackingPath() + AnalyticsKeys.Action.ADD_TO_BASKET_NO_SIZE);
        }

        // Must come before continuePurchaseProcess, which does nothing unless the process is
        // marked as started.
        mPurchaseRepository.startPurchaseProcess();
        continuePurchaseProcess();
    }

    void onColorsButtonPressed() {
        final SingleProductView view = getView();
        // Color picker only works if there are at least 2 colors. If not, button does nothing.
        if (view.getAvailableColorsCount() >= MIN_COLORS_FOR_PICKER) {
            mAnalytics.spvColorButtonClicked(view.getBaseTrackingPath());
            view.openColorPicker(mPurchaseRepository.getSelectedColorId());
        }
    }

    void onSizeButtonPressed() {
        final SingleProductView view = getView();
        mAnalytics.spvSizeButtonClicked(view.getBaseTrackingPath());
        // Preselects the purchase size EAN and passes true for all three picker flags, the
        // opposite of the SMAC size pickers.
        view.openSizePicker(mPurchaseRepository.getSelectedColorId(), mPurchaseRepository.getSelectedSizeEan(), true, true, true);
    }

    /**
     * Fetches the chosen color of the current style. On success, updateProductColor resets
     * purchase, store and recommendation state for it. A failure is only logged, and the old color
     * stays on screen.
     */
    void newColorSelected(final StyleColor styleColor, final int position, final int imagesCount) {
        mAnalytics.spvColorSelected(getView().getBaseTrackingPath(), position, imagesCount);
        final ProductColorUseCaseModel useCaseModel =
                new ProductColorUseCaseModel(getView().getStyleNumber(), styleColor.getId());
        handleDisposable(mGetProductColorUseCase.execute(useCaseModel)
                .subscribeWith(new DisposableSingleObserver<ProductColor>() {
                    @Override
                    public void onSuccess(final ProductColor productColor) {
                        updateProductColor(productColor);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Timber.e(e, "color change error");
                    }
                }));
    }

    /**
     * The flag decides which flow the size belongs to. In the purchase branch the EAN is stored
     * and the purchase resumes, which may now show the amount layer or add to the basket. In the
     * other branch the size is stored for the store search and the location permission is checked.
     */
    void newSizeSelected(final Article activityProduct, final boolean isPurchaseProcess) {
        if (isPurchaseProcess) {
            mAnalytics.spvSizeSelected(getView().getBaseTrackingPath());
            mPurchaseRepository.setSelectedSizeEan(activityProduct.getEan());
            getView().setSelectedSize(activityProduct);
            continuePurchaseProcess();
        } else {
            mAnalytics.smacSpvSizeSelected(getView().getBaseTrackingPath());
            mSMACDataRepository.setSelectedSizeSMACEan(activityProduct.getEan());
            mSMACDataRepository.setSelectedSizeSMAC(activityProduct.getSize());
            getView().checkLocalizationPermission();
        }
    }

    /**
     * Resuming re-runs isPurchaseValid, so the purchase continues only once both checks pass.
     */
    void onAmountPicked(final Integer quantity) {
        mPurchaseRepository.setSelectedQuantity(quantity);
        continuePurchaseProcess();
    }

    /**
     * Only a true flag stops the process. With false, the process stays started, so a later
     * selection through the size or amount handlers resumes it.
     */
    void pickerCanceled(final boolean cancel) {
        if (cancel) {
            mPurchaseRepository.stopPurchaseProcess();
        }
    }

    void openReviewsScreen() {
        final String GO_TO_REVIEWS_SCREEN =
                getView().getBaseTrackingPath() + AnalyticsKeys.Path.PRODUCT_RATING + AnalyticsKeys.Action.MORE;
        mAnalytics.trackAction(GO_TO_REVIEWS_SCREEN);
        getView().openReviewsScreen(getView().getStyleNumber());
    }

    void onBackPressed() {
        // Tracked before deciding whether to reload a previous product or leave the screen.
        mAnalytics.trackAction(getView().getBaseTrackingPath() + AnalyticsKeys.Action.CLOSE);
        // With history, the previous product is reloaded in the same screen instead of closing it;
        // the popped entry supplies its style number, color id and navigation source.
        if (mBackStack.hasHistory()) {
            final StackHistoryEntry previousProduct = mBackStack.popFromHistory();
            getView().reloadView(
                    previousProduct.getStyleNumber(),
                    previousProduct.getColorId(),
                    null,
                    previousProduct.getSource()
            );
        } else {
            getView().goBack();
        }
    }

    void onRecommendationClicked(final Recommendation recommendation) {
        final SingleProductView view = getView();
        // The current product is pushed before the reload, so that onBackPressed can return to it.
        final StackHistoryEntry currentProduct = new StackHistoryEntry(
                view.getStyleNumber(),
                view.getBaseTrackingPath(),
                view.getStyleColor(),
                view.getNavigationSource()
        );
        mBackStack.addToHistory(currentProduct);
        view.reloadView(
                recommendation.getStyleNumber(),
                recommendation.getColorId(),
                null,
                Analytics.ProductNavigationSource.RECOMMENDATION
        );
    }

    /**
     * The view's flag prevents a second request for the same color; updateProductColor clears it
     * when the color changes.
     */
    void onBottomSheetExpanded() {
        if (!getView().areRecommendationsLoaded()) {
            getAllRecommendations();
        }
    }

    /**
     * Needs a logged-in user; otherwise only the login screen opens, and the reservation must be
     * started again. The summary joins the store cached by the reservation click with the product
     * values in the SMAC repository, so that store must have been cached first.
     */
    void openReservationSummaryScreen() {
        if (mUserStorage.isLoggedIn()) {
            final SMACReservationSummary smacReservationSummary = new SMACReservationSummary(getView().getBaseTrackingPath()
                    , mSMACDataRepository.getSelectedStoreCache().getStoreName(),
                    mSMACDataRepository.getSelectedStoreCache().getAddress(),
                    mSMACDataRepository.getSelectedStoreCache().getPostCode(),
                    mSMACDataRepository.getSelectedStoreCache().getCity(),
                    mSMACDataRepository.getSelectedStoreCache().getOpeningHours(),
                    mSMACDataRepository.getSelectedStoreCache().getEspritLocationId(),
                    mSMACDataRepository.getColorName(), mSMACDataRepository.getSelectedSizeSMACEan()
                    , mSMACDataRepository.getFit(), mSMACDataRepository.getImagePath(), mSMACDataRepository.getPrice(), mSMACDataRepository.getSelectedSizeSMAC()
                    , mSMACDataRepository.getStyleName(), mSMACDataRepository.getSelectedStoreCache().getArticles());

            getView().openReservationSummaryView(smacReservationSummary);
        } else {
            getView().openLoginScreen();
        }
    }

    /**
     * Sets the opposite visibility to openNearbyStoreWidget: it shows the no-store view, hides the
     * list, and names the selected SMAC size in the text.
     */
    private void setupLackOfNearbyStore() {
        getView().setLackOfNearbyStoreText(mSMACDataRepository.getSelectedSizeSMAC());
        getView().hideSMACButton();
        getView().showLackOfNearbyStoreView();
        getView().showSmacMenu();
        getView().hideSMACNearbyStore();
    }

    /**
     * Asks for all three recommendation groups in a single request. Without a product there is no
     * article id, and all sections are hidden and marked as loaded.
     */
    private void getAllRecommendations() {
        final String articleId = generateArticleId();
        if (articleId != null) {
            final List<RecommendationsTarget> targets = new ArrayList<>();
            targets.add(RecommendationsTarget.SPV_SIMILAR_ARTICLES);
            targets.add(RecommendationsTarget.SUITABLE_ITEMS);
            targets.add(RecommendationsTarget.COMPLEMENTARY_ARTICLES);
            final RecommendationsUseCaseModel useCaseModel = new RecommendationsUseCaseModel(targets, articleId);
            handleDisposable(mGetRecommendationsUseCase.execute(useCaseModel)
                    .subscribe(this::handleRecommendationsResult, this::handleRecommendationsError));
        } else {
            hideRecommendations();
        }
    }

    /**
     * Joins the style number and color id with an underscore, so style "A1" and color "100" give
     * "A1_100". It uses the product's base color when the view has no selected color, and returns
     * null when the view has no product yet.
     */
    private String generateArticleId() {
        final SingleProduct product = getView().getProduct();
        final ProductColor selectedColor = getView().getProductColor();
        final String articleId;

        if (product != null) {
            final String colorId = selectedColor != null ? selectedColor.getId() : product.getBaseProductColor().getId();
            articleId = String.format("%s_%s", product.getStyleNumber(), colorId);
        } else {
            articleId = null;
        }

        return articleId;
    }

    private void continuePurchaseProcess() {
        // Both conditions are needed: the process must have been started, and isPurchaseValid may
        // open a picker and stop here instead.
        if (mPurchaseRepository.isPurchaseProcessStarted() && isPurchaseValid()) {
            // The button stays disabled during the request, so a second press cannot send another
            // one; both the success and error handlers enable it again.
            getView().setAddToBasketEnabled(false);
            getView().showAddToBasketBegin();
            handleDisposable(mAddToBasketUseCase.execute(new AddToBasketUseCaseModel(
                    mPurchaseRepository.getSelectedSizeEan(),
                    createWebtrekkOrigin(getView().getBaseTrackingPath()),
                    mPurchaseRepository.getSelectedQuantity()))
                    .subscribe(
                    basket -> {
                        // The purchase product is read for tracking and for the view before
                        // clearPurchaseParams runs last, since clearing first would drop its
                        // values.
                        trackSuccessfulBasketAddition(mPurchaseRepository.getPurchaseProduct());
                        getView().productAddedToBasket(mPurchaseRepository.getPurchaseProduct());
                        getView().setAddToBasketEnabled(true);
                        getView().setSelectedSize(null);
                        mPurchaseRepository.clearPurchaseParams();
                    },
                    throwable -> {
                        getView().setAddToBasketEnabled(true);
                        getView().showAddToBasketError(
                                mEspritExceptionMessageMapper.transform(throwable));
                    })
            );
        }
    }

    /**
     * Checking validity has side effects: the size check comes first and opens the size picker,
     * and only then the quantity check opens the amount layer. A missing quantity blocks the
     * purchase only when the quantity selection should be shown. For example, with a size set, no
     * quantity, and quantity selection off, the purchase is valid.
     */
    private boolean isPurchaseValid() {
        final SingleProductView view = getView();
        if (!mPurchaseRepository.hasSizeSelected()) {
            view.openSizePicker(mPurchaseRepository.getSelectedColorId(), mPurchaseRepository.getSelectedSizeEan(), true, true, true);
            return false;
        } else if (!mPurchaseRepository.hasQuantitySelected() && mPurchaseRepository.shouldShowQuantitySelection()) {
            view.showAmountLayer(mPurchaseRepository.getMaxProductQuantity());
            return false;
        }
        return true;
    }

    /**
     * The country value is parsed into Country and mapped to price settings. Errors are only
     * logged, which leaves the price widget unconfigured.
     */
    private void setupPriceWidget() {
        handleDisposable(mGetCountryUseCase.execute()
                .map(Country::parse)
                .map(country -> PriceSettingsViewModelKt.transform(mViewModelMapper, country))
                .subscribeWith(new DisposableSingleObserver<PriceSettingsViewModel>() {
                    @Override
                    public void onSuccess(final PriceSettingsViewModel priceSettingsViewModel) {
                        getView().setupPriceWidget(priceSettingsViewModel);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Timber.e(e, e.getMessage());
                    }
                }));
    }

    /**
     * Loads the product, applies the view's EAN if there is one, tracks the opening, maps the
     * product to a view model, and then zips in the locale configuration and the reviews. Because
     * these are zipped Singles, a failure of any source fails the whole load and goes to onError
     * instead of updateView.
     */
    private void getSingleProduct(final String styleNumber, final String colorId) {
        handleDisposable(mGetSingleProductUseCase.execute(new SingleProductUseCaseModel(styleNumber, colorId))
                .map(singleProduct -> {
                    // A non-empty EAN from the view replaces the base article, and updateView
                    // later selects that article as the size.
                    if (!TextToolsKt.isNullOrEmpty(getView().getEan())) {
                        singleProduct.getBaseProductColor().setBaseArticle(getView().getEan());
                    }
                    return singleProduct;
                })
                .doOnSuccess(
                        singleProduct -> mAnalytics.trackSingleProductOpened(getView().getBaseTrackingPath(),
                                singleProduct, getView().getNavigationSource())
                )
                .map(singleProduct -> SingleProductViewModelKt.transform(mViewModelMapper, singleProduct))
                .zipWith(mGetCurrentLocaleDataUseCase.execute(), (viewModel, currectLocalConfiguration) -> {
                    // Store reservation is offered only when the locale configuration has a
                    // non-empty store search URL.
                    viewModel.setSmacAvailable(!TextToolsKt.isNullOrEmpty(currectLocalConfiguration.getUrls().getSearchStoreLocation()));
                    return viewModel;
                })
                .zipWith(mGetProductReviewsUseCase.execute(styleNumber), (viewModel, description) -> {
                    viewModel.setDescriptionReviews(description);
                    return viewModel;
                })
                .subscribeWith(new DisposableSingleObserver<SingleProductViewModel>() {
                    @Override
                    public void onSuccess(final SingleProductViewModel viewModel) {
                        updateView(viewModel);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Timber.e(e, "Error getting single product");
                        // Only a not-found error shows a message to the user; other errors are
                        // just logged.
                        if (e instanceof EspritException && ((EspritException) e).getType() == EspritExceptionType.SEARCH_RESULT_NOT_FOUND) {
                            getView().showNoProductError();
                        }
                        // On any failure the latest history entry is dropped, if there is one.
                        if (mBackStack.hasHistory()) {
                            mBackStack.popFromHistory();
                        }
                    }
                }));
    }

    private void loadData() {
        getSingleProduct(getView().getStyleNumber(), getView().getStyleColor());
    }

    /**
     * Each of the three sections is shown or hidden on its own. A null or empty result hides all
     * of them, and both paths mark the recommendations as loaded, so expanding the bottom sheet
     * does not request them again.
     */
    private void handleRecommendationsResult(final RecommendationsResult result) {
        final SingleProductView view = getView();
        if (result != null && !result.getRecommendationMap().isEmpty()) {
            if (result.hasRecommendations(RecommendationsTarget.SPV_SIMILAR_ARTICLES)) {
                view.showSimilar(result.getRecommendations(RecommendationsTarget.SPV_SIMILAR_ARTICLES));
            } else {
                view.hideSimilar();
            }
            if (result.hasRecommendations(RecommendationsTarget.SUITABLE_ITEMS)) {
                view.showChosenByOthers(result.getRecommendations(RecommendationsTarget.SUITABLE_ITEMS));
            } else {
                view.hideChosenByOthers();
            }
            if (result.hasRecommendations(RecommendationsTarget.COMPLEMENTARY_ARTICLES)) {
                view.showCrossStyles(result.getRecommendations(RecommendationsTarget.COMPLEMENTARY_ARTICLES));
            } else {
                view.hideCrossStyles();
            }
            view.setRecommendationsLoaded();
        } else {
            hideRecommendations();
        }
    }

    private void hideRecommendations() {
        final SingleProductView view = getView();
        view.hideSimilar();
        view.hideChosenByOthers();
        view.hideCrossStyles();
        view.setRecommendationsLoaded();
    }

    /**
     * A failed request is treated like an empty result, so the sections are hidden and not retried
     * for this color.
     */
    private void handleRecommendationsError(final Throwable throwable) {
        Timber.e(throwable, "Error getting recommendations");
        hideRecommendations();
    }

    private void updateView(final SingleProductViewModel viewModel) {
        final SingleProduct singleProduct = viewModel.getSingleProduct();
        final SingleProductView view = getView();

        view.setProduct(singleProduct);
        view.setSizeTendency(viewModel.getSizeTendency());
        // These purchase limits must be set before any purchase starts, because isPurchaseValid
        // reads them.
        mPurchaseRepository.setMaxProductQuantity(singleProduct.getMaximumQuantity());
        mPurchaseRepository.setShowQuantitySelection(singleProduct.getShowQuantitySelection());

        // The SMAC data is cleared before updateProductColor and updateProductTitle store the
        // color name, price, style name and fit; clearing afterwards would erase those values.
        mSMACDataRepository.clearSMACData();
        mSMACDataRepository.setStyleNumber(singleProduct.getStyleNumber());

        view.setColors(singleProduct.getStyleColor());
        updateProductColor(viewModel.getProductColor());
        updateProductTitle(viewModel);
        updateInformationSection(viewModel);

        if (viewModel.hasCareSymbols()) {
            view.showCareLabels(viewModel.getCareSymbols());
        } else {
            view.hideCareLabels();
        }

        view.setStyleNumber(singleProduct.getStyleNumber());
        if (viewModel.showLogo()) {
            view.showBrandLogo();
            view.setLogoText(String.valueOf(viewModel.getBrandChar()));
        } else {
            view.hideBrandLogo();
        }

        // Store reservation is shown only if the locale supports it and the product is not sold
        // online only.
        if (viewModel.isSmacAvailable() && !singleProduct.isOnlineOnly()) {
            view.showSMACSection();
            view.setupSMACButtonForReservation();
            mAnalytics.smacSpvModuleShown(view.getBaseTrackingPath());
        } else {
            view.hideSMACSection();
        }

        // This runs after updateProductColor because setupPurchaseProcess clears the purchase
        // parameters; the EAN-selected base article must be stored after that clearing to survive.
        if (!TextToolsKt.isNullOrEmpty(view.getEan())) {
            final Article article = viewModel.getProductColor().getBaseArticle();
            view.setSelectedSize(article);
            mPurchaseRepository.setSelectedSizeEan(article.getEan());
        }

        view.setupContentToolbarName(singleProduct.getStyleName());
    }

    /**
     * Used both for the initial load and for color changes, so it resets the purchase state, the
     * store section and the recommendations for the new color.
     */
    private void updateProductColor(final ProductColor productColor) {
        final SingleProductView view = getView();
        // Clearing the flag lets onBottomSheetExpanded fetch recommendations for the new color.
        view.resetRecommendationsLoadedFlag();
        setupPurchaseProcess(productColor);

        // The store size belongs to the old color, so it is nulled together with the store list.
        mSMACDataRepository.setSelectedSizeSMAC(null);
        mSMACDataRepository.setSelectedSizeSMACEan(null);
        // The store section of the old color's size goes with it, so no store search starts
        // without a size.
        view.showSMACButton();
        view.hideLackOfNearbyStoreView();
        view.hideSMACNearbyStore();
        mSMACDataRepository.setColorName(productColor.getName());
        // The price comes from the color's base article.
        mSMACDataRepository.setPrice(productColor.getBaseArticle().getPrice());

        view.setProductColor(productColor);
        view.feedProductGallery(productColor);
        view.feedPriceWidget(productColor);

        if (productColor.canChangeSizes()) {
            view.showSizeButton();
            view.setAvailableSizes(productColor.getArticles());
        } else {
            view.hideSizeButton();
        }

        view.showSelectedColorThumb(productColor);

        // If the sheet is already open, no expand event will come, so recommendations are fetched
        // now. The flag is set first, so an expansion in the meantime does not start a second
        // request.
        if (view.isBottomSheetExpanded()) {
            view.setRecommendationsLoaded();
            getAllRecommendations();
        }
    }

    /**
     * For a color without size choice, the base article's EAN is preselected; otherwise the EAN
     * stays null until the user picks a size. The color id is stored for the size pickers.
     */
    private void setupPurchaseProcess(final ProductColor productColor) {
        mPurchaseRepository.clearPurchaseParams();
        mPurchaseRepository.setSelectedColorId(productColor.getId());
        final boolean allowsArticleSelection = productColor.canChangeSizes();
        final String selectedArticleEan = allowsArticleSelection ? null : productColor.getBaseArticle().getEan();
        mPurchaseRepository.setMultiSize(allowsArticleSelection);
        mPurchaseRepository.setSelectedSizeEan(selectedArticleEan);
    }

    private void updateProductTitle(final SingleProductViewModel viewModel) {
        final SingleProductView view = getView();
        final SingleProduct singleProduct = viewModel.getSingleProduct();
        view.setProductTitle(singleProduct.getStyleName());
        mSMACDataRepository.setStyleName(singleProduct.getStyleName());
        view.setReviews(viewModel.getDescriptionReviews());
        // The reviews listener is attached only when there are reviews to open.
        if (viewModel.hasDescriptionReviews()) {
            view.setReviewsListener();
        }
        if (singleProduct.hasFitInformation()) {
            view.showFitInformation(singleProduct.getFitInformation().getName());
            // The fit is stored for the store search and reservation summary. Without fit
            // information, the value cleared in updateView is left in place.
            mSMACDataRepository.setFit(singleProduct.getFitInformation().getName());
        } else {
            view.hideFitInformation();
        }
    }

    private List<NearbyStoresAdapter.NearestStoreViewModel> prepareDataForNearestStore(final List<? extends NearestStore> nearestStore) {
        final List<NearbyStoresAdapter.NearestStoreViewModel> nearestStoreViewModels = new ArrayList<>();
        for (final NearestStore store : nearestStore) {
            final String name = store.getStoreName();
            // Distances above zero are converted to kilometers, for example 1250 m becomes 1.25;
            // zero or negative values become 0.
            final Float distance = store.getDistanceMeters() > 0 ? store.getDistanceMeters() / KILOMETER_FACTOR : 0;
            final String streetAddress = store.getAddress();
            final Boolean clickAndReservationEnabled = store.getClickAndReservedEnabled();
            // Each store's stock state is looked up in its articles by the selected SMAC size EAN,
            // so it reflects the size that was searched for.
            final StockState stockState = store.getArticles().get(mSMACDataRepository.getSelectedSizeSMACEan()).getStockState();
            final String selectedSize = mSMACDataRepository.getSelectedSizeSMAC();
            final String locationId = store.getEspritLocationId();
            final String openingHours = OpeningHoursKt.obtainOpeningInformation(store.getOpeningHours());
            final NearbyStoresAdapter.NearestStoreViewModel nearestStoreViewModel = new NearbyStoresAdapter.NearestStoreViewModel(
                    name, distance, streetAddress, clickAndReservationEnabled, stockState, selectedSize, openingHours, locationId);
            nearestStoreViewModels.add(nearestStoreViewModel);
        }
        return nearestStoreViewModels;
    }

    /**
     * Builds the origin from the lower-cased user country followed by the tracking path up to its
     * last dot. For example, country "DE" and path "spv.product.detail" give "despv.product". A
     * path without a dot is used whole.
     */
    private String createWebtrekkOrigin(final String trackingPath) {
        final String country = mUserStorage.getCountry().toLowerCase();
        final String webtrekkPathSubstring;
        if (trackingPath.contains(".")) {
            webtrekkPathSubstring = trackingPath.substring(0, trackingPath.lastIndexOf("."));
        } else {
            webtrekkPathSubstring = trackingPath;
        }
        return String.format("%s%s", country, webtrekkPathSubstring);
    }

    private void updateInformationSection(final SingleProductViewModel viewModel) {
        final SingleProductView view = getView();
        // The section is cleared first so that entries from a previously shown product do not
        // remain; each part is then added only when the view model has it.
        view.clearInformationSection();
        if (viewModel.hasDescriptionFit()) {
            view.setDescriptionFit(viewModel.getDescriptionFit());
        }
        if (viewModel.hasDescriptionMaterial()) {
            view.setDescriptionMaterial(viewModel.getDescriptionMaterial());
        }
        if (viewModel.hasDescriptionSize()) {
            view.setDescriptionSize(viewModel.getDescriptionSize());
        }
        if (viewModel.hasDescriptionDetails()) {
            view.setDescriptionDetails(viewModel.getDescriptionDetails());
        }
        if (viewModel.hasDescriptionReviews()) {
            view.setDescriptionReview(viewModel.getFirstReview());
        }
    }

    /**
     * Reads the product, color and navigation source from the view, and the quantity from the
     * purchase product captured before clearPurchaseParams.
     */
    private void trackSuccessfulBasketAddition(final PurchaseProcessProduct purchaseProduct) {
        mAnalytics.spvProductAddedToBasket(getView().getBaseTrackingPath(), getView().getProduct(),
                getView().getProductColor(), getView().getNavigationSource(), purchaseProduct.getQuantity());
    }
}
