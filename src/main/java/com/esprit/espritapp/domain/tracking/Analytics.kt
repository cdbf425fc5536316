package com.esprit.espritapp.domain.tracking

import com.esprit.espritapp.domain.model.BasketArticle
import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.SingleProduct

//Interface for Webtrekk Analytics Service

interface Analytics {

    /**
     * Where a product was reached from. It is passed to both trackSingleProductOpened and
     * spvProductAddedToBasket, so the open and the add events can report the same source.
     */
    enum class ProductNavigationSource {
        NAVIGATION, SEARCH, WISHLIST, RECOMMENDATION
    }

    /**
     * enabledCookie and disabledCookie come as a pair. Callers can read them but set neither,
     * unlike isAnalyticsEnabled.
     */
    val enabledCookie: String
    val disabledCookie: String
    fun getBasketTrackingPath(): String
    fun getAnalyticsParams(): String

    /**
     * The only mutable setting of this interface, so tracking can be switched while the app runs.
     * updateLocalSettings is a separate call.
     */
    fun isAnalyticsEnabled(): Boolean
    fun setAnalyticsEnabled(enabled: Boolean)

    /* Update application local settings */
    fun updateLocalSettings()

    /* Prepares mediacode string for backend */
    fun addAnalyticsParamsToUrlWithMc(url: String): String

    /* Adds webtrekk param string directly to any URL that is passed */
    fun addAnalyticsParamsToUrl(url: String): String

    /* Adds webtrekk params along with paramValue to separate URLs. Passed boolean has to be set to true if charset UTF-8 is needed. */
    fun addAnalyticsParamsToUrlWithMc(url: String, encoded: Boolean): String

    /* Clears the current page name */
    fun clearPageName()

    /******* Banner Params *******/
    /* Track a specific param clicked on a banner */
    fun trackActionParam(clickId: String, webtrekkBannerParamNumber: Int, value: String)

    /* Track a ecom action */
    fun trackActionEcom(actionIdSuffix: String, number: String, value: String)

    /******* General Language Settings *******/
    /* Track a language preference change */
    fun languagePreferenceSelected(countryCode: String, languageCode: String)

    /**
     * Reports only that the page opened. The chosen country and language go through
     * languagePreferenceSelected.
     */
    fun languageChangePageOpened()


    /******* Basket Tracks ***********/
    /* Basket Screen Tracking */
    fun basketEmptyLoggedInDisplayed()
    /**
     * The logged-in and logged-out empty-basket views are separate events, so the caller has to
     * pick the method by the current login state.
     */
    fun basketEmptyLoggedOutDisplayed()
    fun basketPromotionBannerClicked()
    fun basketRecommendationProductClicked()
    fun basketItemsDisplayed()
    /**
     * Only the add and delete events receive the article. The other basket events take no
     * arguments, so the method name alone tells them apart.
     */
    fun trackBasketItemAdd(article: BasketArticle)
    fun basketItemDeleted(article: BasketArticle)
    fun basketToCheckout()
    fun basketRegisterClicked()
    fun basketLoginClicked()
    /**
     * These show and edit events take no product, amount or position, so they cannot say which
     * basket item was touched.
     */
    fun basketShowProduct()
    fun basketEditAmount()
    fun basketEditSize()
    fun basketEditColor()
    fun basketDelete()

    /******* Bottom Navigation Tracking *******/
    fun bottomNavigationClicked(oldPage: String, newPage: String)

    /* Login and Registration Tracking */
    fun loginScreenOpened()

    /* Sub Category tabs */
    fun subcategoryTabSelected(index: Int, category: Category)

    /* Track a Menu Page, used for webtrekk general page tracking */
    fun setPageName(pageName: String)

    /* Same as setPageName, without the page name prefix */
    fun setPageNameNoPrefix(pageName: String)

    /******* SPV Tracking *******/
    /* Product page opened */
    fun trackSingleProductOpened(trackingPath: String, singleProduct: SingleProduct, navigationSource: ProductNavigationSource)

    /* Product size selected */
    fun spvSizeSelected(trackingPath: String)

    /* Product color menu opened*/
    fun spvColorButtonClicked(trackingPath: String)

    /* Product size menu opened*/
    fun spvSizeButtonClicked(trackingPath: String)

    /* Product color selected */
    fun spvColorSelected(trackingPath: String, colorPosition: Int, itemCount: Int)

    /* Product added to Basket */
    fun spvProductAddedToBasket(pageName: String, product: SingleProduct, productColor: ProductColor, navigationSource: ProductNavigationSource,
                                quantity: Int)

    /******* Filter Tracking, category overview only *******/
    /* Filter lifestyle reset */
    fun overviewFitReset(trackingPath: String, label: String)

    /* Filter lifestyle set */
    fun filtersFitSet(trackingPath: String, label: String)

    /* Filter brand reset */
    fun overviewBrandReset(trackingPath: String, label: String)

    /* Filter brand set */
    fun filtersSorterBrandSet(trackingPath: String, label: String)

    /* Filter color reset */
    fun overviewColorReset(trackingPath: String, label: String)

    /* Filter color set */
    fun filtersColorSet(trackingPath: String, label: String)

    /* Filter price reset */
    fun overviewPriceReset(trackingPath: String, label: String)

    /* Filter price set */
    fun filtersSorterPriceSet(trackingPath: String, label: String)

    /* Filter size reset */
    fun overviewSizeReset(trackingPath: String, label: String)

    /* Filter size set */
    fun filtersSizeSet(trackingPath: String, label: String)

    /******* Category Tracking **********/
    /* Category opened */
    fun trackCategoryActionParam(trackingPath: String)

    /* Category opened (for new request trackAction) */
    fun trackCategoryAction(action: String)

    /* Category menu page opened (for new request trackAction) */
    fun trackAction(action: String)

    /******** Smac and Spv Tracking *********/
    /* SMAC module shown on the single product page */
    fun smacSpvModuleShown(navigationId: String)

    /* "SMAC Info" bottom sheet with ONLY use location button shown, then Use my Location clicked */
    fun smacSpvLocalizationAccepted(navigationId: String)

    /* "SMAC Info" bottom sheet with ONLY use location button shown, location declined */
    fun smacSpvLocalizationDeclined(navigationId: String)

    /* "SMAC Info" bottom sheet with both-location and manual search options shown, manual search clicked */
    fun smacSpvMenuManualSearchClicked(navigationId: String, isSMACEmpty: Boolean)

    /* "SMAC Info" bottom sheet with both-location and manual search options shown, change size clicked */
    fun smacSpvMenuSizeChangeClicked(navigationId: String, isSMACEmpty: Boolean)

    /* "SMAC Info" bottom sheet with both-location and manual search options shown, location accepted */
    fun smacSpvMenuClicked(navigationId: String, isSMACEmpty: Boolean)

    /* "SMAC Info" bottom sheet with both-location and manual search options shown, location declined */
    fun smacSpvMenuCanceled(navigationId: String, isSMACEmpty: Boolean)

    /* "SPV Empty" displayed after using GPS to get location or searching by zip code */
    fun smacSpvEmptyDisplayed(navigationId: String)

    /*  "SPV Empty" displayed after using GPS to get location or searching by zip code,  Manual Search Button clicked */
    fun smacSpvEmptyManualSearchClicked(navigationId: String)

    /*  "SPV View" displayed after using GPS to get location or searching by zip code, then "manual search" clicked */
    fun smacSpvSearchClicked(navigationId: String)

    /*  "SPV View" displayed after using GPS to get location or searching by zip code,  {article number} reserve clicked */
    fun smacSpvReserveClicked(navigationId: String, resultNumber: Int, clickedItemPosition: Int)

    /* Stores displayed after using GPS to get location or searching by zip code */
    fun smacSpvStoresDisplayed(navigationId: String, resultNumber: Int)

    /* "SPV Empty" displayed after using GPS to get location or searching by zip code and then reserve clicked */
    fun smacSpvSearchWithoutSize(navigationId: String)

    /* "SMAC Info" manual searched clicked and size selected */
    fun smacSpvSizeSelected(navigationId: String)

    /* "SMAC Info" GPS button clicked */
    fun smacManualSearchGPSClicked(navigationId: String)

    /***** Manual Search Screen ******/
    /* Manual search clicked and search performed */
    fun smacManualSearchResultShown(searchQuery: String)

    /* Manual search no result given-for-given location */
    fun smacManualSearchNoResultsForGivenLocation(navigationId: String)

    /* Manual search "Reserve" after using GPS to get location or searching by zip code */
    fun smacManualSearchGPSReserveClicked(navigationId: String, resultNumber: Int, clickedItemPosition: Int)

    /* Manual search results shown after using GPS to get location or searching by zip code */
    fun smacManualSearchGPSResultsShown(navigationId: String, resultNumber: Int)

    /* Manual Search no results shown after using GPS to get location or searching by zip code */
    fun smacManualSearchNoResultsForGPSLocation(navigationId: String)

    /***** Smac Confirmation Tracking ******/
    /* SMAC confirmation open event */
    fun smacConfirmationOpened(ean: String)

    /* SMAC confirmation success event */
    fun smacConfirmationSuccess(navigationId: String)

    /* SMAC confirmation fail event */
    fun smacConfirmationFail(navigationId: String)

    /* SMAC confirmation reserve clicked */
    fun smacConfirmationReserveClicked(navigationId: String)

    /******* Search *******/
    /* Main menu search icon clicked */
    fun searchIconClicked()

    /* Search field opened  */
    fun searchOpened()

    /* Search action submitted  */
    fun searchActionSubmitted()

    /* search result opened  */
    fun searchResultsOpened(searchQuery: String, pageNumber: Int)

    /* search result empty opened  */
    fun searchResultsEmptyOpened(searchQuery: String)

    /* search result item clicked  */
    fun searchResultItemClicked()

    /* Category, brand or article in the search result selected  */
    fun searchResultWorldSelected(categoryName: String, pageNumber: Int)

    /*********Startpage********/
    /* Startpage opened  */
    fun startPageOpened()

    /* Slider item clicked  */
    fun startPageSliderItemClicked(position: Int, sliderIndex: Int)

    /* Use city clicked  */
    fun startPageGreetingsButtonClicked(navigationId: String, text: String)

    /* Category clicked  */
    fun startPageCategoryClicked(navigationId: String, text: String)

    /* Look book clicked  */
    fun startPageLookbookClicked(navigationId: String, text: String, position: Int)
}
