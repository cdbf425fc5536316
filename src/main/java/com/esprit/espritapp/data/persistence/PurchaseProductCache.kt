/*
 * Holds one product's purchase choices in memory. Every getter and setter reads or writes the
 * single PurchaseProcessProduct created here, and getPurchaseProduct hands out that same object,
 * so changes made through it and through the setters are seen by both. A maximum quantity and a
 * show-quantity flag are kept beside it. clearPurchaseParams reads that flag, so it should be set
 * before clearing for the reset quantity to match.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.domain.model.PurchaseProcessProduct

class PurchaseProductCache : PurchaseProductStorage {

    private val purchaseProduct = PurchaseProcessProduct()

    private var maxProductQuantity: Int = 1

    private var showQuantitySelection: Boolean = false

    override fun getPurchaseProduct(): PurchaseProcessProduct {
        return purchaseProduct
    }

    override fun getSelectedSizeEan(): String? {
        return purchaseProduct.selectedSizeEan
    }

    override fun setSelectedSizeEan(sizeEan: String?) {
        purchaseProduct.selectedSizeEan = sizeEan
    }

    override fun getSelectedColorId(): String? {
        return purchaseProduct.selectedColorId
    }

    override fun setSelectedColorId(colorId: String?) {
        purchaseProduct.selectedColorId = colorId
    }

    override fun getQuantity(): Int {
        return purchaseProduct.quantity
    }

    override fun setQuantity(quantity: Int) {
        // Non-positive input becomes 1, so setQuantity(0) or setQuantity(-3) both store 1; this
        // setter never writes the -1 that clearPurchaseParams can.
        purchaseProduct.quantity = if (quantity > 0) quantity else 1
    }

    override fun clearPurchaseParams() {
        // With quantity selection shown, the quantity resets to -1, otherwise to 1.
        purchaseProduct.quantity = if (shouldShowQuantitySelection()) -1 else 1

        // Only multi-size products lose their size; a single-size product keeps its EAN, and the
        // color is never cleared here.
        if (purchaseProduct.isMultiSize) {
            purchaseProduct.selectedSizeEan = null
        }
    }

    override fun isMultiSize(): Boolean {
        return purchaseProduct.isMultiSize
    }

    override fun hasSelectedSizeEan(): Boolean {
        return purchaseProduct.hasSizeSelected()
    }

    override fun hasSelectedColorId(): Boolean {
        return purchaseProduct.hasColorSelected()
    }

    override fun hasQuantity(): Boolean {
        return purchaseProduct.hasQuantitySelected()
    }

    override fun setMultiSize(isMultiSize: Boolean) {
        purchaseProduct.isMultiSize = isMultiSize
    }

    override fun getMaxProductQuantity(): Int {
        return maxProductQuantity
    }

    override fun setMaxQuantity(maxQuantity: Int) {
        maxProductQuantity = maxQuantity

        // A maximum of exactly 1 forces the quantity to 1, replacing a -1 left by
        // clearPurchaseParams; other maxima leave the current quantity alone, so quantity 5 stays
        // after setMaxQuantity(3).
        if (maxProductQuantity == 1) {
            setQuantity(1)
        }
    }

    override fun setShowQuantitySelection(shouldShowQuantitySelection: Boolean) {
        showQuantitySelection = shouldShowQuantitySelection
    }

    override fun shouldShowQuantitySelection(): Boolean {
        return showQuantitySelection
    }
}
