/*
 * Holds the selections for one product flow in memory as nullable fields, with no persistence, and
 * offers checks on them plus a reset.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.domain.model.NearestStore
import com.esprit.espritapp.domain.model.Price
import com.esprit.espritapp.domain.repository.SMACDataRepository

class SMACDataRepositoryImpl(): SMACDataRepository {
    override var price: Price? = null
    override var styleNumber: String? = null
    override var fit: String? = null
    override var imagePath: String? = null
    override var colorName: String? = null
    override var styleName: String? = null
    override var selectedStoreCache: NearestStore? = null
    override var selectedSizeSMACEan: String? = null
    override var selectedSizeSMAC: String? = null

    /**
     * Both the size and its EAN must be non-null and non-empty; for example, an EAN of "" with
     * size "M" returns false.
     */
    override fun hasSizeSMACSelected(): Boolean = !(selectedSizeSMACEan.isNullOrEmpty() || selectedSizeSMAC.isNullOrEmpty())

    override fun hasStyleNumber(): Boolean = !styleNumber.isNullOrEmpty()

    override fun hasSelectedStoreCache(): Boolean = selectedStoreCache != null

    /**
     * Resets all nine fields to null, so every has-check above returns false afterwards.
     */
    override fun clearSMACData() {
        selectedSizeSMAC = null
        selectedSizeSMACEan = null
        styleNumber = null
        selectedStoreCache = null
        styleName = null
        fit = null
        colorName = null
        imagePath = null
        price = null
    }
}
