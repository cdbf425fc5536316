/*
 * Implements the app's Analytics interface on top of the Webtrekk SDK singleton. Each event method
 * builds a dot-separated path with buildPath, usually prefixes it with app, country and language
 * through addLocalPrefix, and sends it in one of two ways. Actions go through
 * getBasicActionTrackingParameter and track. Pages go through trackPage, which adds the basic page
 * parameters and, once only, a stored campaign parameter. Country, language, gender, login state
 * and customer id are read from UserRepository on every call, so each event carries the values
 * current at that moment. updateLocalSettings copies the country-derived track domain and track id
 * into the SDK configuration, and the SDK's opt-out flag backs isAnalyticsEnabled.
 */
package com.esprit.espritapp.data.tracking

import android.text.TextUtils
import com.esprit.espritapp.domain.model.BasketArticle
import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.SingleProduct
import com.esprit.espritapp.domain.repository.AppDefaultsRepository
import com.esprit.espritapp.domain.repository.TrackingRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.domain.tracking.Analytics.ProductNavigationSource
import com.webtrekk.webtrekksdk.TrackingParameter
import com.webtrekk.webtrekksdk.TrackingParameter.Parameter
import com.webtrekk.webtrekksdk.TrackingParameter.Parameter.ACTION
import com.webtrekk.webtrekksdk.TrackingParameter.Parameter.ECOM
import com.webtrekk.webtrekksdk.Webtrekk
import org.json.JSONException
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * The repositories are only read, with one exception: trackPage removes trackingRepository's
 * campaign parameter once it has been attached to a page.
 */
class WebtrekkContext(private val userRepository: UserRepository, private val appDefaultsRepository: AppDefaultsRepository, private val trackingRepository: TrackingRepository) : Analytics {

    // falls back to the default host if no webtrekkHost is defined
    private val webtrekkHost: String
        get() {
            val countryData = userRepository.countryData
            var trackingHost = "http://tracker01.analytics.example"
            if (TextUtils.isEmpty(countryData.webtrekkHost)) {
                Timber.d("Using shop derived Webtrekk trackDomain")
                if (!TextUtils.isEmpty(countryData.globalEshopHost)) {
                    trackingHost = "http://abc" + countryData.globalEshopHost
                }
            } else {
                Timber.d("Using special Webtrekk trackDomain %s", countryData.webtrekkHost)
                trackingHost = "http://" + countryData.webtrekkHost
            }
            return trackingHost
        }

    override fun getAnalyticsParams(): String {
        // Each call produces a fresh timestamp, so two calls in the same URL build give different
        // wt_t values; the everId comes from the SDK instance.
        return "wt_eid=" + Webtrekk.getInstance().everId + "&" + "wt_t=" + System.currentTimeMillis()
    }

    override fun setPageNameNoPrefix(pageName: String) {
        trackPage(pageName)
    }

    override fun setPageName(pageNameSuffix: String) {
        // The suffix gets the app, country and language prefix; use setPageNameNoPrefix when the
        // caller already holds a full page name.
        trackPage(addLocalPrefix(pageNameSuffix))
    }

    override fun clearPageName() {
    }

    /**
     * Both steps read the current country data and write to the SDK configuration only when the
     * value differs, so calling this again with unchanged settings only logs.
     */
    override fun updateLocalSettings() {
        updateWebtrekkHost()
        updateWebtrekkTrackId()
    }

    private fun updateWebtrekkTrackId() {
        val newTrackId = webtrekkTrackId
        val trackingConfiguration = Webtrekk.getInstance().trackingConfiguration
        val oldTrackId = trackingConfiguration.trackId
        // Plain string comparison: a track id that only differs in case still counts as a change
        // and is written.
        if (newTrackId != oldTrackId) {
            Timber.i("Changing WebtrekkSdk track ID from %s to %s", oldTrackId, newTrackId)
            trackingConfiguration.trackId = newTrackId
        } else {
            Timber.i("No need to update WebtrekkSdk track ID. Previous: %s", oldTrackId)
        }
    }

    private fun updateWebtrekkHost() {
        val newHost = webtrekkHost
        val trackingConfiguration = Webtrekk.getInstance().trackingConfiguration
        val oldHost = trackingConfiguration.trackDomain
        // The derived host always carries an http scheme, so a stored domain without one counts as
        // different and is overwritten.
        if (newHost != oldHost) {
            Timber.i("Changing WebtrekkSdk trackDomain from %s to %s", oldHost, newHost)
            trackingConfiguration.trackDomain = newHost
        } else {
            Timber.i("No need to update WebtrekkSdk track domain. Previous: %s", oldHost)
        }
    }

    override fun trackAction(action: String) {
        track(getBasicActionTrackingParameter(action))
    }

    override fun trackCategoryAction(action: String) {
        // The action is concatenated directly after "eshop.navi" with no separator, so the caller
        // supplies any leading dot; for example ".women" gives "eshop.navi.women" before
        // prefixing.
        trackAction("eshop.navi$action")
    }

    override fun trackCategoryActionParam(trackingPath: String) {
        // The action is sent with ACTION slot 14 set to "app", through trackActionParam.
        trackActionParam("eshop.navi$trackingPath", 14, "app")
    }

    override fun trackActionParam(actionIdSuffix: String, number: Int, value: String) {
        // The Int slot number is turned into the string key the SDK's add call takes; the Ecom
        // variant below already receives it as a string.
        trackActionWithOneParam(actionIdSuffix, ACTION, number.toString(), value)
    }

    override fun trackActionEcom(actionIdSuffix: String, number: String, value: String) {
        trackActionWithOneParam(actionIdSuffix, ECOM, number, value)
    }

    override fun addAnalyticsParamsToUrl(url: String): String {
        var myUrl = url
        // An existing wt_eid marks the URL as already carrying the analytics parameters, so
        // nothing is added twice. Otherwise "&" or "?" is chosen by whether a query string is
        // present; for example "page?a=1" becomes "page?a=1&wt_eid=<everId>&wt_t=<millis>".
        if (!myUrl.contains("wt_eid")) {
            if (myUrl.contains("?")) {
                myUrl += "&" + getAnalyticsParams()
            } else {
                myUrl += "?" + getAnalyticsParams()
            }
        }
        return myUrl
    }

    override fun addAnalyticsParamsToUrlWithMc(url: String): String {
        return addAnalyticsParamsToUrlWithMc(url, false)
    }

    override fun addAnalyticsParamsToUrlWithMc(url: String, encoded: Boolean): String {
        val cc = userRepository.genericCountryCode
        // Country code "LI" is reported as "EU" and every other code as it stands, so "DE" gives
        // "&mc=DE_comefromapp".
        var mc = "&mc=" + (if ("LI" == cc) "EU" else cc) + "_comefromapp"
        // With encoding, URLEncoder also escapes the leading "&" and the "=" (to %26 and %3D), so
        // the whole mc pair becomes one encoded token. That suits embedding the URL inside another
        // query value.
        if (encoded) {
            try {
                mc = URLEncoder.encode(mc, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                Timber.e(e, "Error encoding the parameter mc=comefromapp!")
            }

        }
        // mc is appended after the analytics parameters, which is valid because
        // addAnalyticsParamsToUrl has already ensured a "?" exists, unless the URL already carried
        // wt_eid.
        return addAnalyticsParamsToUrl(url) + mc
    }

    override fun basketItemsDisplayed() {
        trackPage(addLocalPrefix(buildPath(BASKET)))
    }

    override fun basketEmptyLoggedOutDisplayed() {
        // Yields the page "app.<country>.<language>.nativebasket.error.empty_basket.unknown"; the
        // logged-in variant below ends in "known" instead.
        trackPage(addLocalPrefix(buildPath(BASKET, ERROR, BASKET_EMPTY, UNKNOWN)))
    }

    override fun basketEmptyLoggedInDisplayed() {
        trackPage(addLocalPrefix(buildPath(BASKET, ERROR, BASKET_EMPTY, KNOWN)))
    }

    override fun basketPromotionBannerClicked() {
        trackAction(buildPath(BASKET, PROMO_CODE))
    }

    override fun basketToCheckout() {
        trackAction(buildPath(BASKET, TO_CHECKOUT))
    }

    override fun basketRecommendationProductClicked() {
        trackAction(buildPath(BASKET, ERROR, BASKET_EMPTY, "product_click", "rde", "1"))
    }

    override fun basketLoginClicked() {
        trackAction(buildPath(BASKET, ERROR, BASKET_EMPTY, LOGIN))
    }

    override fun basketRegisterClicked() {
        trackAction(buildPath(BASKET, ERROR, BASKET_EMPTY, REGISTER))
    }

    override fun spvProductAddedToBasket(pageName: String, product: SingleProduct,
                                         productColor: ProductColor, navigationSource: ProductNavigationSource,
                                         quantity: Int) {
        // The product parameters come from the chosen colour's base article; status and ECOM slot
        // 25 are both set to "add", and the count is the selected quantity.
        val trackingParameter = getProductTrackingParameter(product, productColor, navigationSource)
                .add(Parameter.PRODUCT_STATUS, ADD)
                .add(Parameter.PRODUCT_COUNT, quantity.toString())
                .add(ECOM, "25", ADD)
        // The page is the caller's pageName plus "wkl", for example "women.dress" becomes
        // "app.<country>.<language>.women.dress.wkl".
        trackPage(addLocalPrefix(buildPath(pageName, ADDED_TO_BASKET)), trackingParameter)
    }

    override fun spvColorButtonClicked(trackingPath: String) {
        trackAction(buildPath(trackingPath, SPV, COLOR_SELECT, OPEN))
    }

    override fun spvSizeButtonClicked(trackingPath: String) {
        trackAction(buildPath(trackingPath, SPV, SIZE_SELECT, OPEN))
    }

    override fun basketItemDeleted(article: BasketArticle) {
        // The same prefixed path serves as page name and as input to
        // getBasketArticleTrackingParameter, so its page categories come from this path.
        val path = addLocalPrefix(buildPath(BASKET, DELETE))
        trackPage(path, getBasketArticleTrackingParameter(path, article)
                .add(ECOM, "25", DELETE))
    }

    override fun trackBasketItemAdd(article: BasketArticle) {
        val path = addLocalPrefix(buildPath(BASKET, ADD))
        trackPage(path, getBasketArticleTrackingParameter(path, article)
                .add(ECOM, "25", ADD))
    }

    override fun trackSingleProductOpened(trackingPath: String, singleProduct: SingleProduct,
                                          navigationSource: ProductNavigationSource) {
        // Uses the product's base colour rather than a selected one. ECOM slot 11 gets the
        // prefixed path without "nativespv", while the tracked page name has "nativespv" appended
        // after the prefix.
        val trackingParameter = getProductTrackingParameter(singleProduct, singleProduct.baseProductColor, navigationSource)
                .add(ECOM, "11", addLocalPrefix(trackingPath))
                .add(Parameter.PRODUCT_STATUS, VIEW)
                .add(Parameter.PRODUCT_COUNT, "1")
        trackPage(buildPath(addLocalPrefix(trackingPath), SPV), trackingParameter)
    }

    override fun filtersColorSet(trackingPath: String, label: String) {
        // All five "Set" methods track under "<path>.nativeov.filterandsort" with the "_on" label,
        // while the "Reset" methods below track under "<path>.nativeov" with "_off".
        trackFilterAction(buildPath(trackingPath, OVERVIEW, FILTER_AND_SORT),
                FILTER_COLOR, label, true)
    }

    override fun filtersFitSet(trackingPath: String, label: String) {
        trackFilterAction(buildPath(trackingPath, OVERVIEW, FILTER_AND_SORT),
                FILTER_FIT, label, true)
    }

    override fun filtersSizeSet(trackingPath: String, label: String) {
        trackFilterAction(buildPath(trackingPath, OVERVIEW, FILTER_AND_SORT),
                FILTER_SIZE, label, true)
    }

    override fun filtersSorterBrandSet(trackingPath: String, label: String) {
        trackFilterAction(buildPath(trackingPath, OVERVIEW, FILTER_AND_SORT), SORTER_BRAND, label, true)
    }

    override fun filtersSorterPriceSet(trackingPath: String, label: String) {
        trackFilterAction(buildPath(trackingPath, OVERVIEW, FILTER_AND_SORT), SORTER_PRICE, label, true)
    }

    override fun overviewSizeReset(trackingPath: String, label: String) {
        trackFilterAction(buildPath(trackingPath, OVERVIEW), FILTER_SIZE, label, false)
    }

    override fun overviewFitReset(trackingPath: String, label: String) {
        trackFilterAction(buildPath(trackingPath, OVERVIEW), FILTER_FIT, label, false)
    }

    override fun overviewColorReset(trackingPath: String, label: String) {
        trackFilterAction(buildPath(trackingPath, OVERVIEW), FILTER_COLOR, label, false)
    }

    override fun overviewBrandReset(trackingPath: String, label: String) {
        trackFilterAction(buildPath(trackingPath, OVERVIEW), SORTER_BRAND, label, false)
    }

    override fun overviewPriceReset(trackingPath: String, label: String) {
        trackFilterAction(buildPath(trackingPath, OVERVIEW), SORTER_PRICE, label, false)
    }

    override fun subcategoryTabSelected(index: Int, category: Category) {
        val categoryPath = category.trackingPath
        // For a tab after the first, the last dot-separated segment is cut off the category path;
        // the first tab keeps the full path. The path must then contain a dot at an index above
        // any stripped leading dot, or substring throws.
        val lastPointIndex = if (index > 0) categoryPath.lastIndexOf(".") else categoryPath.length
        // Worked example: ".women.dresses" at index 2 gives lastPointIndex 6 and "women", then
        // "women.nativeov.subcategory.<name>". At index 0 it gives "women.dresses.nativeov",
        // because buildPath drops the two empty strings.
        val trackingPathTabMenu = if (categoryPath.startsWith(".")) {
            categoryPath.substring(1, lastPointIndex)
        } else {
            categoryPath.substring(0, lastPointIndex)
        }
        val trackingPathWithOv = buildPath(trackingPathTabMenu, "nativeov")
        val name = if (index > 0) SUBCATEGORY else ""
        val subcategoryName = if (index > 0) category.name else ""
        trackAction(buildPath(trackingPathWithOv, name, subcategoryName))
    }

    override fun bottomNavigationClicked(oldPage: String, newPage: String) {
        // The format places the old page before "tabbar" and the new one after, so "home" to
        // "basket" gives "home.tabbar.basket" before prefixing.
        trackAction(String.format(BOTTOM_NAVIGATION_CLICK, oldPage, newPage))
    }

    override fun spvSizeSelected(trackingPath: String) {
        trackAction(buildPath(trackingPath, SPV, SIZE_SELECT, "size"))
    }

    override fun spvColorSelected(trackingPath: String, colorPosition: Int, itemCount: Int) {
        // Position is zero-based and shown one-based: position 0 of 5 colours gives "color_1_5".
        val color = String.format(COLOR_SELECTED, colorPosition + 1, itemCount)
        trackAction(buildPath(trackingPath, SPV, COLOR_SELECT, color))
    }

    override fun basketShowProduct() {
        trackAction(buildPath(BASKET, BASKET_CHANGE, "product_click"))
    }

    override fun basketEditAmount() {
        trackAction(buildPath(BASKET, BASKET_CHANGE, CHANGE_AMOUNT))
    }

    override fun basketEditSize() {
        trackAction(buildPath(BASKET, BASKET_CHANGE, CHANGE_SIZE))
    }

    override fun basketEditColor() {
        trackAction(buildPath(BASKET, BASKET_CHANGE, CHANGE_COLOR))
    }

    override fun basketDelete() {
        trackAction(buildPath(BASKET, BASKET_CHANGE, DELETE_ARTICLE))
    }

    override fun loginScreenOpened() {
        trackPage(addLocalPrefix(buildPath(MY_ACCOUNT, LOGIN)))
    }

    override fun startPageOpened() {
        trackPage(addLocalPrefix(START_PAGE))
    }

    override fun languageChangePageOpened() {
        // Empty country or language is replaced by "unassigned". This page does not use
        // addLocalPrefix, so the country is taken without lowercasing.
        val country = userRepository.country.let { it.ifEmpty { "unassigned" } }
        val language = userRepository.language.let { it.ifEmpty { "unassigned" } }
        val path = String.format("app.%1\$s.%2\$s", country, language)
        trackPage(buildPath(path, SELECT_COUNTRY))
    }

    override fun languagePreferenceSelected(countryCode: String, languageCode: String) {
        trackAction(buildPath(SELECT_COUNTRY, countryCode, languageCode))
    }

    override fun searchIconClicked() {
        // getBasicActionTrackingParameter applies the prefix itself, so the path becomes
        // "app.<country>.<language>.eshop.header.search_open".
        track(getBasicActionTrackingParameter(buildPath(ESHOP, HEADER, SEARCH_OPEN)))
    }

    override fun searchOpened() {
        trackPage(addLocalPrefix(SEARCH))
    }

    override fun searchActionSubmitted() {
        track(getBasicActionTrackingParameter(buildPath(ESHOP, HEADER, SEARCH, CLICK)))
    }

    override fun searchResultsOpened(searchQuery: String, pageNumber: Int) {
        // Page number 2 gives "nativesearch_found_2", prefixed as
        // "app.<country>.<language>.nativesearch_found_2"; buildPath with one item returns it
        // unchanged.
        val trackingPath = addLocalPrefix(String.format(SEARCH_RESULT, pageNumber))
        val trackingParameter = getBasicPageTrackingParameters(trackingPath)
                .add(Parameter.PAGE, "1", "search_nofilter_no_rde")
                .add(Parameter.INTERN_SEARCH, searchQuery)
                .add(ECOM, "18", SEARCH)
        trackPage(buildPath(trackingPath), trackingParameter)
    }

    override fun searchResultWorldSelected(categoryName: String, pageNumber: Int) {
        // Unlike searchResultsOpened, the path is passed unprefixed because the action helper adds
        // the prefix; an empty categoryName is dropped by buildPath.
        track(getBasicActionTrackingParameter(buildPath(String.format(SEARCH_RESULT, pageNumber), FILTER, CATEGORY, categoryName)))
    }

    override fun searchResultItemClicked() {
        track(getBasicActionTrackingParameter(buildPath(String.format(SEARCH_RESULT, 1), PRODUCT, CLICK)))
    }

    override fun searchResultsEmptyOpened(searchQuery: String) {
        // The extra parameters start from an empty TrackingParameter because trackPage builds the
        // basic page parameters itself.
        trackPage(addLocalPrefix(SEARCH_RESULT_EMPTY), TrackingParameter()
                .add(Parameter.PAGE_CAT, "3", SEARCH)
                .add(Parameter.INTERN_SEARCH, searchQuery)
                .add(ECOM, "18", SEARCH))
    }

    override fun startPageGreetingsButtonClicked(navigationId: String, text: String) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(START_PAGE, BANNER, WELCOME))
                .add(ACTION, "4", WELCOME)
                .add(ACTION, "21", navigationId)
                .add(ACTION, "22", text)
        track(trackingParameter)
    }

    override fun startPageCategoryClicked(navigationId: String, text: String) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(START_PAGE, BANNER, CATEGORY))
                .add(ACTION, "4", CATEGORY)
                .add(ACTION, "21", navigationId)
                .add(ACTION, "22", text)
        track(trackingParameter)
    }

    override fun startPageSliderItemClicked(position: Int, sliderIndex: Int) {
        // Slider position and index are zero-based and reported one-based: position 0 of slider 0
        // gives "productslider.1" and "slider1".
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(START_PAGE, BANNER, PRODUCT_SLIDER, (position + 1).toString()))
                .add(ACTION, "4", "slider" + (sliderIndex + 1))
        track(trackingParameter)
    }

    override fun startPageLookbookClicked(navigationId: String, text: String, position: Int) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(START_PAGE, BANNER, LOOKBOOK, (position + 1).toString()))
                .add(ACTION, "4", LOOKBOOK)
                .add(ACTION, "21", navigationId)
                .add(ACTION, "22", text)
        track(trackingParameter)
    }

    override fun smacSpvModuleShown(navigationId: String) {
        // Each smac action records its event path under "smac", and ACTION slot 23 carries the
        // product page path: the prefixed navigationId plus "nativespv".
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, OPEN))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvSearchClicked(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SEARCH))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvStoresDisplayed(navigationId: String, resultNumber: Int) {
        // Result counts are appended with an underscore, so 5 stores gives "smac.results_5".
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SMAC_RESULTS + "_" + resultNumber))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvReserveClicked(navigationId: String, resultNumber: Int, clickedItemPosition: Int) {
        // Count and one-based click position are joined into one segment: 3 results with position
        // 0 give "smac.results_3_1.reserve".
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SMAC_RESULTS + "_" +
                resultNumber + "_" + (clickedItemPosition + 1), RESERVE))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvEmptyDisplayed(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SMAC_NO_RESULTS))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvEmptyManualSearchClicked(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(SMAC, SMAC_NO_RESULTS, SMAC_MANUAL_SEARCH))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvLocalizationAccepted(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(SMAC, SEARCH, SMAC_LOCALIZATION_ACCEPT))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvLocalizationDeclined(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(SMAC, SEARCH, SMAC_LOCALIZATION_DECLINE))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvMenuClicked(navigationId: String, isSMACEmpty: Boolean) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, getSmacResultsString(isSMACEmpty), SMAC_MENU))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvMenuSizeChangeClicked(navigationId: String, isSMACEmpty: Boolean) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(SMAC, getSmacResultsString(isSMACEmpty), SMAC_MENU, "change_size"))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvMenuManualSearchClicked(navigationId: String, isSMACEmpty: Boolean) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(SMAC, getSmacResultsString(isSMACEmpty), SMAC_MENU, "change_pos"))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvMenuCanceled(navigationId: String, isSMACEmpty: Boolean) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(SMAC, getSmacResultsString(isSMACEmpty), SMAC_MENU, ABORT))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvSearchWithoutSize(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SIZE_SELECT, OPEN))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacSpvSizeSelected(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SIZE_SELECT, "select"))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacManualSearchResultShown(searchQuery: String) {
        // Sent as a page, not an action, so the query in PAGE slot 21 is added on top of the basic
        // page parameters.
        val trackingParameter = TrackingParameter().add(Parameter.PAGE, "21", searchQuery)
        trackPage(addLocalPrefix(buildPath(SMAC, SMAC_MANUAL_SEARCH)), trackingParameter)
    }

    override fun smacManualSearchNoResultsForGivenLocation(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SMAC_MANUAL_SEARCH, SMAC_NO_RESULTS))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacManualSearchNoResultsForGPSLocation(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(SMAC, SMAC_MANUAL_SEARCH, SMAC_ARTICLE_NOT_AVAILABLE))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacManualSearchGPSClicked(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(SMAC, SMAC_MANUAL_SEARCH, SEARCHBAR, GPS_CLICK))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacManualSearchGPSResultsShown(navigationId: String, resultNumber: Int) {
        val trackingParameter = getBasicActionTrackingParameter(
                buildPath(SMAC, SMAC_MANUAL_SEARCH, SMAC_RESULTS + "_" + resultNumber))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacManualSearchGPSReserveClicked(navigationId: String, resultNumber: Int, clickedItemPosition: Int) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SMAC_MANUAL_SEARCH, SMAC_RESULTS + "_" +
                resultNumber + "_" + (clickedItemPosition + 1), RESERVE))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacConfirmationOpened(ean: String) {
        // The EAN goes into PAGE slot 28 on the confirmation page; the reserve outcome is tracked
        // separately as actions below.
        val trackingParameter = TrackingParameter().add(Parameter.PAGE, "28", ean)
        trackPage(addLocalPrefix(buildPath(SMAC, SMAC_CONFIRMATION)), trackingParameter)
    }

    override fun smacConfirmationReserveClicked(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SMAC_CONFIRMATION, RESERVE))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacConfirmationSuccess(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SMAC_CONFIRMATION, RESERVE, SUCCESS))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    override fun smacConfirmationFail(navigationId: String) {
        val trackingParameter = getBasicActionTrackingParameter(buildPath(SMAC, SMAC_CONFIRMATION, RESERVE, FAIL))
                .add(ACTION, "23", buildPath(addLocalPrefix(navigationId), SPV))
        track(trackingParameter)
    }

    //Helpers
    private fun getProductTrackingParameter(singleProduct: SingleProduct, productColor: ProductColor,
                                            navigationSource: ProductNavigationSource): TrackingParameter {
        // Price, size and EAN come from the colour's base article; basicPriceNumeric is sent both
        // as ECOM slot 1 and as the product cost.
        val productPrice = productColor.baseArticle.price
        return TrackingParameter().apply {
            add(ECOM, "1", productPrice.basicPriceNumeric.toString())
            add(ECOM, "2", singleProduct.styleState)
            add(ECOM, "3", productColor.id)
            add(ECOM, "4", productColor.baseArticle.size)
            add(ECOM, "7", singleProduct.styleName)
            add(ECOM, "9", translateProductSource(navigationSource))
            add(ECOM, "10", productPrice.nettoValue)
            add(ECOM, "12", singleProduct.brandName)
            add(ECOM, "22", singleProduct.styleNumber)
            add(Parameter.PRODUCT, productColor.baseArticle.ean)
            add(Parameter.PRODUCT_COST, productPrice.basicPriceNumeric.toString())
        }
    }

    private fun getBasketArticleTrackingParameter(trackingPathWithPrefix: String, article: BasketArticle): TrackingParameter {
        // Starts from the basic page parameters of the given prefixed path. The product is
        // identified by style number, and the status is "add" for every caller, while the caller
        // sets ECOM slot 25.
        val parameter = getBasicPageTrackingParameters(trackingPathWithPrefix)
                .add(ECOM, "3", article.colorId) //item id
                .add(ECOM, "4", article.size)//size
                .add(ECOM, "7", article.styleName)//productname
                .add(ECOM, "10", article.price.basicPrice)//article price
                .add(ECOM, "12", article.brandName)//brand
                .add(ECOM, "13", article.department)//dept
                .add(ECOM, "22", article.styleNumber)//sku
                .add(Parameter.PRODUCT, article.styleNumber)
                .add(Parameter.PRODUCT_STATUS, ADD)
        // A zero or negative numeric price leaves the product cost out entirely, while the string
        // price is still sent in ECOM slot 10.
        if (article.price.basicPriceNumeric > 0) {
            parameter.add(Parameter.PRODUCT_COST, article.price.basicPriceNumeric.toString())
        }
        return parameter
    }

    private fun translateProductSource(productSource: ProductNavigationSource): String {
        // WISHLIST maps to an empty string; NAVIGATION and any other source share "key".
        return when (productSource) {
            ProductNavigationSource.SEARCH -> "search"
            ProductNavigationSource.WISHLIST -> ""
            ProductNavigationSource.RECOMMENDATION -> "CROSS_STYLE"
            ProductNavigationSource.NAVIGATION -> "key"
            else -> "key"
        }
    }

    private fun trackActionWithOneParam(actionIdSuffix: String, parameter: Parameter, number: String, value: String) {
        track(getBasicActionTrackingParameter(actionIdSuffix).add(parameter, number, value))
    }

    private fun trackFilterAction(trackingPath: String, type: String, label: String, filterOn: Boolean) {
        val filterStatusString = if (filterOn) FILTER_ON else FILTER_OFF
        // The label is lowercased with the default locale and put into the on or off template, so
        // "Red" with filterOn gives "red_on".
        val filterLabel = String.format(filterStatusString, label.lowercase(Locale.getDefault()))
        trackAction(buildPath(trackingPath, type, filterLabel))
    }

    private fun getBasicActionTrackingParameter(actionId: String): TrackingParameter {
        val trackingPath = addLocalPrefix(actionId)
        return TrackingParameter().add(Parameter.ACTION_NAME, trackingPath.lowercase(Locale.getDefault()))
                .add(Parameter.PAGE_URL, "$PAGE_URL_PREFIX$trackingPath")
    }

    private fun getBasicPageTrackingParameters(pageId: String): TrackingParameter {
        // Gender goes into PAGE slot 2, with "unknown" when empty. The app version is sent in
        // SESSION slot 25 as "android_<version>".
        val menWomenValue = userRepository.gender.menWomenValue
        val trackingParams = TrackingParameter()
                .add(Parameter.PAGE_URL, "$PAGE_URL_PREFIX$pageId")
                .add(Parameter.SESSION, "25", "android_" + appDefaultsRepository.appVersion)
                .add(Parameter.PAGE, "2", if (TextUtils.isEmpty(menWomenValue)) UNKNOWN else menWomenValue)
        // Logged-in users get "known" and their customer id; anyone else gets "unknown" and
        // customer id "0".
        if (userRepository.isLoggedIn) {
            trackingParams.add(Parameter.PAGE, "19", KNOWN)
                    .add(Parameter.CUSTOMER_ID, userRepository.customerId)
                    .add(Parameter.PAGE, "2", userRepository.gender.menWomenValue)
        } else {
            trackingParams.add(Parameter.PAGE, "19", UNKNOWN)
                    .add(Parameter.CUSTOMER_ID, "0")
        }
        val country = userRepository.country.lowercase(Locale.getDefault())
        val language = userRepository.language
        // The locale parameter uses the lowercased country and the language as stored, for example
        // "de.de".
        trackingParams.add(Parameter.PAGE, "11", "$country.$language")
        // split the page id at its dots, dropping trailing empty items
        val pathItems = pageId.split("(\\.)".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Index 0 is skipped because it is always the "app" prefix for prefixed ids. For
        // "app.de.de.nativebasket.delete", categories 1, 2 and 3 become "de", "de" and
        // "nativebasket", and "delete" is not used.
        for (i in pathItems.indices) {
            if (i in 1..3) {
                // path items 1 to 3 become the lowercase page categories
                trackingParams.add(Parameter.PAGE_CAT, "$i", pathItems[i].lowercase(Locale.getDefault()))
            }
        }
        return trackingParams
    }

    /**
     * Tracks a page with the basic page parameters, the given extra parameters
     * and a stored campaign parameter, if there is one.
     */
    private fun trackPage(pageId: String, params: TrackingParameter? = null) {
        // The custom page name is set on the SDK before the parameters are built and sent, so the
        // track call below is attributed to this page.
        Webtrekk.getInstance().setCustomPageName(pageId)
        val parameters = getBasicPageTrackingParameters(pageId)
        if (params != null) {
            parameters.add(params)
        }
        try {
            // The campaign parameter is loaded, URL-encoded, attached and then removed, so only
            // the next tracked page carries it. If encoding throws, removal is skipped and the
            // parameter stays stored.
            if (trackingRepository.hasCampParameter()) {
                parameters.add(Parameter.ADVERTISEMENT,
                        URLEncoder.encode(trackingRepository.loadCampParameter(), "utf-8"))
                trackingRepository.removeCampParameter()
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        track(parameters)
    }

    fun trackScannerResult(productCode: String, productStyle: String, ean: String) {
        // Sets the page name itself instead of using trackPage, so no basic page parameters and no
        // campaign parameter are attached to a scan.
        val trackPageName = addLocalPrefix(".scanner.scan_shop")
        Webtrekk.getInstance().setCustomPageName(trackPageName)

        val scanPage = trackPageName.lowercase(Locale.getDefault())

        val parameters = TrackingParameter()
        parameters.add(ECOM, "1", "app.scanner")
        parameters.add(ECOM, "9", "APPSCAN")
        parameters.add(ECOM, "11", scanPage)
        parameters.add(ECOM, "18", "app")
        // Product code and style are joined with an underscore into ECOM slot 22, while the EAN
        // becomes the product id.
        parameters.add(ECOM, "22", "${productCode}_$productStyle")
        parameters.add(Parameter.PRODUCT, ean)
        parameters.add(Parameter.PRODUCT_COUNT, "1")
        parameters.add(Parameter.PRODUCT_STATUS, "view")

        track(parameters)
    }

    private fun track(trackingParameter: TrackingParameter) {
        // Logging only happens while the user is not opted out; the parameters are passed to the
        // SDK in either case.
        if (isAnalyticsEnabled()) {
            logTrackingParameter(trackingParameter)
        }
        Webtrekk.getInstance().track(trackingParameter)
    }

    private fun logTrackingParameter(trackingParameter: TrackingParameter) {
        try {
            // The parameters are serialised to JSON, indented by four spaces and inserted into the
            // "tracking - %s" template.
            Timber.d(TRACKING_LOG, trackingParameter.saveToJson().toString(4))
        } catch (jse: JSONException) {
            Timber.e("error while converting trackingParameter to JSON")
        }
    }

    /**
     * Add locale and .app prefix
     * E.g. trackPath = myaccount.login -> app.de.de.myaccount.login (country in lowercase)
     *
     * @param trackingPath in format "xxx.yyy" without prefix
     * @return full tracking path with prefix
     */
    private fun addLocalPrefix(trackingPath: String): String {
        val country = userRepository.country.lowercase(Locale.getDefault())
        val language = userRepository.language
        // remove dot at the beginning if there is one (otherwise buildPath will have an extra "." at the beginning)
        // trackingPath is added at the end because it can already be full of dots
        var trackingPathWithoutFirstDot = trackingPath
        if (trackingPathWithoutFirstDot.startsWith(".")) {
            // Only the first dot is removed, so "..x" becomes ".x". An empty path is dropped by
            // buildPath, giving just "app.<country>.<language>".
            trackingPathWithoutFirstDot = trackingPathWithoutFirstDot.replaceFirst("\\.".toRegex(), "")
        }
        return buildPath(APP, country, language, trackingPathWithoutFirstDot)
    }

    /**
     * Joins the non-empty path items with ".". Multiple ordered items results in a
     * directory structure, e.g. usa.category.dress or usa.basket.
     *
     * @param pathItems      item elements within the page
     * @return path
     */
    private fun buildPath(vararg pathItems: String): String {
        val pathList = pathItems.toMutableList()
        // Removes every empty string, not just the first. Items that contain dots are joined as
        // they are, so buildPath("women.dress", "", "nativespv") gives "women.dress.nativespv".
        pathList.removeAll(listOf(""))
        return TextUtils.join(".", pathList)
    }

    private fun getSmacResultsString(isSMACEmpty: Boolean): String {
        // Chooses the middle segment of the smac options paths: "noresults" when no stores were
        // found, "results" otherwise.
        return if (isSMACEmpty) SMAC_NO_RESULTS else SMAC_RESULTS
    }

    /**
     * Plain constants are single path segments joined by buildPath. Those containing %s or %d are
     * String.format templates filled in before joining.
     */
    companion object {
        private const val LOGIN = "login"
        private const val REGISTER = "register"
        private const val PROMO_CODE = "promo_code"
        private const val TO_CHECKOUT = "to_checkout"
        private const val ERROR = "error"
        private const val KNOWN = "known"
        private const val UNKNOWN = "unknown"
        private const val BASKET_CHANGE = "change_basket"
        private const val CHANGE_SIZE = "change_size"
        private const val CHANGE_AMOUNT = "change_qty"
        private const val CHANGE_COLOR = "change_color"
        private const val DELETE_ARTICLE = "remove_basket"
        private const val DELETE = "delete"
        private const val OPEN = "open"
        private const val COLOR_SELECT = "colorselect"
        private const val SIZE_SELECT = "sizeselect"
        private const val SPV = "nativespv"
        private const val OVERVIEW = "nativeov"
        private const val START_PAGE = "startpage"
        private const val SELECT_COUNTRY = "selectcountry"
        private const val ESHOP = "eshop"
        private const val HEADER = "header"
        private const val SEARCH = "search"
        private const val SEARCH_RESULT = "nativesearch_found_%s"
        private const val SEARCH_RESULT_EMPTY = "nativesearch_not_found"
        private const val SEARCHBAR = "searchbar"
        private const val SEARCH_OPEN = "search_open"
        private const val CLICK = "click"
        private const val FILTER = "filter"
        private const val CATEGORY = "category"
        private const val PRODUCT = "product"
        private const val SUBCATEGORY = "subcategory"
        private const val PRODUCT_CLICK = "product_click"
        private const val RDE = "rde"
        private const val MY_ACCOUNT = "myaccount"
        private const val WELCOME = "welcome"
        private const val BANNER = "banner"
        private const val PRODUCT_SLIDER = "productslider"
        private const val LOOKBOOK = "lookbook"
        private const val SMAC_CONFIRMATION = "confirmation"
        private const val SMAC_RESULTS = "results"
        private const val RESERVE = "reserve"
        private const val CHANGE_LOCATION = "change_pos"
        private const val ABORT = "abort"
        private const val SIZE_SELECTED = "size"
        private const val SUCCESS = "success"
        private const val FAIL = "failed"
        private const val SMAC = "smac"
        private const val ADD = "add"
        private const val ADDED_TO_BASKET = "wkl"
        private const val FILTER_AND_SORT = "filterandsort"
        private const val FILTER_SIZE = "filtersize"
        private const val FILTER_COLOR = "filtercolor"
        private const val FILTER_FIT = "filterfit"
        private const val SORTER_BRAND = "sorterbrand"
        private const val SORTER_PRICE = "sorterprice"
        private const val FILTER_ON = "%s_on"
        private const val FILTER_OFF = "%s_off"
        private const val TRACKING_LOG = "tracking - %s"
        private const val APP = "app"
        private const val BASKET = "nativebasket"
        private const val BOTTOM_NAVIGATION_CLICK = "%s.tabbar.%s"
        private const val COLOR_SELECTED = "color_%d_%d"
        private const val PAGE_URL_PREFIX = "http://v4."
        private const val SMAC_ARTICLE_NOT_AVAILABLE = "articlenotav"
        private const val SMAC_MENU = "options"
        private const val SMAC_LOCALIZATION_ACCEPT = "allow_pos"
        private const val SMAC_LOCALIZATION_DECLINE = "notallow_pos"
        private const val SMAC_MANUAL_SEARCH = "manualsearch"
        private const val SMAC_NO_RESULTS = "noresults"
        private const val VIEW = "view"
        private const val GPS_CLICK = "pos"
        private const val BASKET_EMPTY = "empty_basket"
    }

    override fun isAnalyticsEnabled(): Boolean =
        !Webtrekk.getInstance().isOptout

    override val enabledCookie: String
        get() = "webtrekkOptOut=;expires=Mon, 17 Oct 2011 10:47:11 UTC;"

    override val disabledCookie: String
        get() = "webtrekkOptOut=1;"

    override fun setAnalyticsEnabled(enabled: Boolean) {
        // Opting out is the inverse of enabling, so passing false sets the SDK's opt-out to true.
        Webtrekk.getInstance().setOptout(!enabled)
    }

    override fun getBasketTrackingPath(): String {
        // Returns the bare basket segment without the app, country and language prefix.
        return BASKET
    }

    /**
     * derives the Webtrekk track id which identifies the "account"
     *
     * priority:
     *
     * 1) if available use the track id of the user's country
     *
     * 2) otherwise leave it to default track id
     *
     */
    private val webtrekkTrackId: String
        get() {
            // An empty country track id falls back to the fixed default, so updateWebtrekkTrackId
            // always gets a non-empty value.
            val trackId = if (userRepository.webtrekkTrackId.isEmpty()) {
                "YOUR_WEBTREKK_TRACK_ID"
            } else {
                userRepository.webtrekkTrackId
            }
            return trackId
        }
}
