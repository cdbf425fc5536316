/*
 * Tracks the state of one purchase. The selected size EAN, quantity, maximum quantity, color and
 * multi-size flag are all read from and written to PurchaseProductStorage, while the started flag
 * lives only in this object. Start and stop switch that flag, and clearPurchaseParams wipes the
 * stored selections and also resets the flag.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.persistence.PurchaseProductStorage
import com.esprit.espritapp.domain.model.PurchaseProcessProduct
import com.esprit.espritapp.domain.repository.PurchaseRepository

class PurchaseRepositoryImpl(private val productCache: PurchaseProductStorage): PurchaseRepository {

    /**
     * Kept in memory rather than in storage, so a new instance starts as not started even if
     * storage still holds earlier selections.
     */
    override var isPurchaseProcessStarted = false
        private set

    override var selectedSizeEan: String?
        get() = productCache.getSelectedSizeEan()
        set(selectedSizeEan) {
            productCache.setSelectedSizeEan(selectedSizeEan)
        }

    override var selectedQuantity: Int
        get() = productCache.getQuantity()
        set(selectedQuantity) {
            productCache.setQuantity(selectedQuantity)
        }

    override var maxProductQuantity: Int
        get() = productCache.getMaxProductQuantity()
        set(maxQuantity) {
            productCache.setMaxQuantity(maxQuantity)
        }

    override var selectedColorId: String?
        get() = productCache.getSelectedColorId()
        set(styleColorId) {
            productCache.setSelectedColorId(styleColorId)
        }

    override var isMultiSize: Boolean
        get() = productCache.isMultiSize()
        set(multiSize) {
            productCache.setMultiSize(multiSize)
        }

    /**
     * Read from storage on every access; this class caches nothing.
     */
    override val purchaseProduct: PurchaseProcessProduct
        get() = productCache.getPurchaseProduct()

    /**
     * This check and the other has* checks ask storage directly instead of testing the properties
     * here for null.
     */
    override fun hasSizeSelected(): Boolean {
        return productCache.hasSelectedSizeEan()
    }

    override fun setShowQuantitySelection(shouldShowQuantitySelection: Boolean) {
        productCache.setShowQuantitySelection(shouldShowQuantitySelection)
    }

    override fun shouldShowQuantitySelection(): Boolean {
        return productCache.shouldShowQuantitySelection()
    }

    override fun hasQuantitySelected(): Boolean {
        return productCache.hasQuantity()
    }

    override fun hasSelectedColor(): Boolean {
        return productCache.hasSelectedColorId()
    }

    override fun startPurchaseProcess() {
        isPurchaseProcessStarted = true
    }

    override fun stopPurchaseProcess() {
        isPurchaseProcessStarted = false
    }

    override fun clearPurchaseParams() {
        // Storage is cleared first, then the flag is reset, so after this call the purchase counts
        // as not started.
        productCache.clearPurchaseParams()
        isPurchaseProcessStarted = false
    }
}
