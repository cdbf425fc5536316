package com.esprit.espritapp.data.tracking

/**
 * Parts of the tracking paths the screens build by appending to their base path, e.g.
 * basePath + Path.OVERVIEW + Action.OPEN gives "<basePath>.nativeov.open". Each part prints
 * with its leading dot.
 */
class AnalyticsKeys private constructor() {

    enum class Path(private val value: String) {
        OVERVIEW("nativeov"),
        PRODUCT("product"),
        FILTER_AND_SORT("filterandsort"),
        ZOOM_GALLERY("zoomgallery"),
        BACK_IN_STOCK("backinstock"),
        IMAGE_GALLERY("imagegallery"),
        PRODUCT_RATING("rating"),
        COLOR_DIALOG("colorselect"),
        QUANTITY_DIALOG("qtyselect"),
        SIZE_DIALOG("sizeselect");

        override fun toString() = ".$value"
    }

    enum class Action(private val value: String) {
        CLICK("click"),
        OPEN("open"),
        CLOSE("close"),
        APPLY("apply"),
        CLEAR("clear"),
        CREATE("create"),
        SUCCESS("success"),
        ERROR("error"),
        BACK("back"),
        MORE("more"),
        IMAGE_GALLERY_NEXT("next"),
        IMAGE_GALLERY_PREVIOUS("previous"),
        ADD_TO_BASKET("add_to_basket"),
        ADD_TO_BASKET_NO_SIZE("add_to_basket_nosize"),
        QUANTITY_SELECTED("qty_selected"),
        SIZE_UNAVAILABLE("size_unavailable");

        override fun toString() = ".$value"
    }

    /**
     * Values of the e-commerce parameter 9 (where a product was found), as the product pages send
     * them.
     */
    enum class ECommerceParam(private val value: String) {
        SEARCH("search"),
        CROSS_STYLE("CROSS_STYLE"),
        KEY("key");

        override fun toString() = value
    }
}
