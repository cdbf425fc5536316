package com.esprit.espritapp.domain.model

/**
 * PurchaseProcessProduct is a product that can be purchased (one (style) or more articles). It holds the selected size, color and quantity.
 */
class PurchaseProcessProduct {
    /*
     * Defines the selected quantity, PRODUCT_QUANTITY_UNSELECTED until one is chosen.
     */
    var quantity = PRODUCT_QUANTITY_UNSELECTED
    /*
     * The size of selected product (ean).
     */
    var selectedSizeEan: String? = null
    /*
     * The color of selected product (colorId).
     */
    var selectedColorId: String? = null

    /*
     * true, if the article has more than one size
     */
    var isMultiSize: Boolean = false

    /**
     * @return true, if a size was selected
     */
    fun hasSizeSelected(): Boolean = selectedSizeEan != null

    /**
     * @return true, if a quantity was selected
     */
    fun hasQuantitySelected(): Boolean = quantity != PRODUCT_QUANTITY_UNSELECTED

    /**
     * As with size, only null means unselected.
     */
    fun hasColorSelected(): Boolean = selectedColorId != null

    companion object {
        /**
         * Sentinel for no quantity chosen; hasQuantitySelected compares against it, so it must
         * never equal a real quantity.
         */
        const val PRODUCT_QUANTITY_UNSELECTED = -1
        const val DEFAULT_PRODUCT_QUANTITY = 1
    }
}
