/*
 * Drives a size picker that lists the articles of one style colour, and handles callbacks from an
 * embedded fit-recommendation web widget. Sizes are fetched only after the widget reports ready.
 * The fetched articles fill the list and configure the widget through create, and then the content
 * is shown. The widget's init callback requests a recommendation for the derived product id. The
 * recommend and close callbacks set or clear the suggested size on the view, and a failed size
 * load closes the picker.
 */
package com.esprit.espritapp.presentation.widget.picker

import com.esprit.espritapp.data.tracking.AnalyticsKeys
import com.esprit.espritapp.domain.interactor.GetProductColorUseCase
import com.esprit.espritapp.domain.model.Article
import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.usecase.ProductColorUseCaseModel
import com.esprit.espritapp.domain.repository.UserStorage
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.domain.util.isNullOrEmpty
import com.fitanalytics.webwidget.FITAWebWidget
import com.fitanalytics.webwidget.FITAWebWidgetHandler
import com.fitanalytics.webwidget.ManufacturedSize
import com.fitanalytics.webwidget.WidgetOptions
import io.reactivex.functions.Consumer
import org.json.JSONObject
import timber.log.Timber

class SizePickerPresenter(private val getProductColorUseCase: GetProductColorUseCase,
                          analytics: Analytics,
                          private val userStorage: UserStorage
) : BasePickerPresenter<Article, SizePickerView<Article>>(analytics),
        FITAWebWidgetHandler {

    /**
     * Widget product id built from the view's style number and colour id. For example, "123" and
     * "400" give "esprit-123_400", and a null colour id is concatenated as the text "null".
     */
    private val productId: String
        get() = "esprit-" + view.styleNumber + "_" + view.styleColorId

    fun suggestionPickerClicked() {
        view.fitaWidget.open(productId)
    }

    override fun getTrackingView(): AnalyticsKeys.Path =
        AnalyticsKeys.Path.SIZE_DIALOG

    fun onMoreOptionsSelected(size: Article) {
        mAnalytics.trackAction(trackingPath + AnalyticsKeys.Action.SIZE_UNAVAILABLE)
        view.onMoreOptionsSelected(size, trackingPath)
    }

    /**
     * Returns whatever the widget's load call reports and does not touch the size list.
     */
    fun processRecommendedSize(): Boolean {
        return view.fitaWidget.load()
    }

    private fun showSizes(styleNumber: String, styleColorId: String?) {
        // A negative tendency hides the indicator, while zero and above are passed to the view for
        // display.
        if(view.sizeTendency >= 0) {
            view.showSizeTendency(view.sizeTendency)
        } else {
            view.hideSizeTendency()
        }

        // The subscription is handed to handleDisposable. On success the list, the widget and the
        // visible content are updated in that order.
        handleDisposable(getProductColorUseCase
                .execute(ProductColorUseCaseModel(styleNumber, styleColorId))
                .subscribe(Consumer { productColor ->
                    val listView = view

                    //If isEmptySizesVisible == false then filter the available sizes
                    val sizes: List<Article> = if(listView.isEmptySizesVisible) productColor.articles else productColor.articles.filter { t: Article -> t.isAvailable }

                    listView.showSizes(sizes)

                    val fitaWidget = listView.fitaWidget
                    // Widget options are built from every article of the colour, including
                    // unavailable ones, even when the list shown above was filtered.
                    fitaWidget.create(null, getWidgetOptions(productColor))

                    listView.showContent()
                }, Consumer { throwable ->
                    Timber.e(throwable, "error loading sizes")
                    // With no sizes to pick, the picker closes rather than loading forever.
                    view.closePicker()
                })
        )

    }

    /**
     * Each article becomes one manufactured size carrying its availability. Language, country and
     * user id come from userStorage, units are metric and the widget's cart is turned off.
     */
    private fun getWidgetOptions(productColour: ProductColor): WidgetOptions {
        val manufacturedSizes: MutableList<ManufacturedSize> = ArrayList()
        for (article in productColour.articles) {
            manufacturedSizes.add(ManufacturedSize(article.size, article.isAvailable))
        }
        return WidgetOptions()
                .setLanguage(userStorage.lang)
                .setShopCountry(userStorage.country)
                .setMetric(WidgetOptions.UNITS_METRIC)
                .setUserId(userStorage.username)
                .setCartEnabled(false)
                .setManufacturedSizes(manufacturedSizes)
    }

    /**
     * Size loading starts only from this callback, so the list stays empty until the widget is
     * ready.
     */
    override fun onWebWidgetReady(fitaWebWidget: FITAWebWidget) {
        showSizes(view.styleNumber, view.styleColorId)
    }

    override fun onWebWidgetInit(fitaWebWidget: FITAWebWidget) {
        fitaWebWidget.recommend(productId)
    }

    override fun onWebWidgetLoadError(fitaWebWidget: FITAWebWidget, description: String) {
        Timber.d("Widget load error")
    }

    override fun onWebWidgetProductLoad(fitaWebWidget: FITAWebWidget, productId: String, details: JSONObject) {
        Timber.d("Loading correct")
    }

    override fun onWebWidgetProductLoadError(fitaWebWidget: FITAWebWidget, productId: String, details: JSONObject) {
        view.hideSizeSuggestion()
        Timber.d("Loading error")
    }

    override fun onWebWidgetOpen(fitaWebWidget: FITAWebWidget, productId: String) {
        view.showSuggestionPickerSite()
    }

    override fun onWebWidgetClose(fitaWebWidget: FITAWebWidget, productId: String, size: String, details: JSONObject?) {
        view.hideSuggestionPickerSite()
        // Unlike the recommend callback, this path does not consult isFitAnaliticsVisible before
        // showing the size.
        if (isSizeVisible(details, size)) view.setRecommendedSize() else view.setRecommendedSize(size)
    }

    override fun onWebWidgetRecommend(fitaWebWidget: FITAWebWidget, productId: String, size: String, details: JSONObject?) {
        //Clear the suggestion when the widget sent a message or no usable size, or fit analytics is hidden
        if(isSizeVisible(details, size) || !view.isFitAnaliticsVisible) {
            view.setRecommendedSize()
        } else {
            view.setRecommendedSize(size)
        }
        Timber.d("Fit analytics:" + productId + ", " + size + "' " + details?.toString())
    }

    /**
     * True when details carry a "msg" key, or the size is null, empty or the literal "null".
     * Because && binds tighter than ||, null details alone do not make it true. For example,
     * details without "msg" and size "M" give false, so "M" is shown.
     */
    private fun isSizeVisible(details: JSONObject?, size: String): Boolean {
        return details != null && details.has("msg") || isNullOrEmpty(size) || size == "null"
    }

    /**
     * Left empty because the options passed to create turn the widget's cart off.
     */
    override fun onWebWidgetAddToCart(fitaWebWidget: FITAWebWidget, productId: String, size: String, details: JSONObject) {}

}
