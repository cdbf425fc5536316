package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.PurchaseProcessProduct

interface PurchaseRepository {
    fun startPurchaseProcess()
    /**
     * Non-null return, unlike the nullable size and color getters below.
     */
    fun getPurchaseProduct():PurchaseProcessProduct

    fun clearPurchaseParams()

    fun setSelectedSizeEan(ean: String?)
    fun getSelectedSizeEan(): String?
    fun hasSizeSelected(): Boolean

    fun setSelectedColorId(colorId: String?)
    fun getSelectedColorId(): String?
    fun hasSelectedColor(): Boolean

    /**
     * Quantity and its maximum are plain Ints, and this interface enforces no bounds.
     */
    fun setSelectedQuantity(quantity: Int)
    fun getSelectedQuantity(): Int
    fun hasQuantitySelected(): Boolean

    fun setMaxProductQuantity(maxQuantity: Int)
    fun getMaxProductQuantity(): Int

    fun isMultiSize(): Boolean
    fun setMultiSize(multiSize: Boolean)

    fun setShowQuantitySelection(shouldShowQuantitySelection: Boolean)
    fun shouldShowQuantitySelection(): Boolean

    fun isPurchaseProcessStarted(): Boolean
    fun stopPurchaseProcess()
}
