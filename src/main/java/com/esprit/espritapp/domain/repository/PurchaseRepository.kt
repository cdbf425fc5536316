/*
 * Holds the selections of a purchase flow, with start, stop and clear calls around it. Size EAN
 * and color id are nullable, and each is paired, like selectedQuantity, with a has check.
 * maxProductQuantity and isMultiSize have no such check. Quantity-selection display uses separate
 * set and should functions instead of a property.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.PurchaseProcessProduct

interface PurchaseRepository {
    fun startPurchaseProcess()
    val purchaseProduct: PurchaseProcessProduct

    fun clearPurchaseParams()

    var selectedSizeEan: String?
    fun hasSizeSelected(): Boolean

    var selectedColorId: String?
    fun hasSelectedColor(): Boolean

    var selectedQuantity: Int
    fun hasQuantitySelected(): Boolean

    var maxProductQuantity: Int

    var isMultiSize: Boolean

    fun setShowQuantitySelection(shouldShowQuantitySelection: Boolean)
    fun shouldShowQuantitySelection(): Boolean

    /**
     * Read-only here; no setter is declared for it.
     */
    val isPurchaseProcessStarted: Boolean
    fun stopPurchaseProcess()
}
