package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.NearestStore
import com.esprit.espritapp.domain.model.Price

/**
 * Every field is nullable, so setters accept null and getters may return it.
 */
interface SMACDataRepository {

    fun clearSMACData()

    fun setStyleName(productName: String?)
    fun getStyleName(): String?

    fun setColorName(colorName: String?)
    fun getColorName(): String?

    fun setImagePath(imagePath: String?)
    fun getImagePath(): String?

    fun setStyleNumber(styleNumber: String?)
    fun getStyleNumber(): String?
    fun hasStyleNumber(): Boolean

    fun setSelectedSizeSMAC(selectedSizeSMAC: String?)
    fun getSelectedSizeSMAC(): String?
    fun hasSizeSMACSelected(): Boolean

    /**
     * Size and its EAN are set separately, and nothing here keeps them in step.
     */
    fun setSelectedSizeSMACEan(selectedSizeSMACEan: String?)
    fun getSelectedSizeSMACEan(): String?

    fun setSelectedStoreCache(selectedStore: NearestStore?)
    fun getSelectedStoreCache(): NearestStore?
    fun hasSelectedStoreCache(): Boolean

    fun setPrice(price: Price?)
    fun getPrice(): Price?

    fun setFit(fit: String?)
    fun getFit(): String?
}
