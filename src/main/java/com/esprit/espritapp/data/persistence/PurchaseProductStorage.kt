/*
 * Contract for a product's in-progress purchase selection: size EAN, color id, quantity,
 * multi-size flag, maximum quantity and whether quantity selection is shown, plus access to the
 * whole product.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.domain.model.PurchaseProcessProduct

interface PurchaseProductStorage {
    fun getPurchaseProduct(): PurchaseProcessProduct

    fun getSelectedSizeEan(): String?

    fun setSelectedSizeEan(sizeEan: String?)

    fun getSelectedColorId(): String?

    fun setSelectedColorId(colorId: String?)

    fun getQuantity(): Int

    fun setQuantity(quantity: Int)

    /**
     * Resets the quantity and possibly the size between purchases; see the cache for the exact
     * rules.
     */
    fun clearPurchaseParams()

    fun isMultiSize(): Boolean

    fun hasSelectedSizeEan(): Boolean

    fun hasSelectedColorId(): Boolean

    fun hasQuantity(): Boolean

    fun setMultiSize(isMultiSize: Boolean)

    fun setMaxQuantity(maxQuantity: Int)

    fun getMaxProductQuantity(): Int

    fun setShowQuantitySelection(shouldShowQuantitySelection: Boolean)

    fun shouldShowQuantitySelection(): Boolean
}
