/*
 * Mutable nullable fields for one product and store selection, with one clear call. Style number,
 * selected size and the store cache each have a matching has check.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.NearestStore
import com.esprit.espritapp.domain.model.Price

interface SMACDataRepository {

    fun clearSMACData()

    var styleName: String?

    var colorName: String?

    var imagePath: String?

    var styleNumber: String?
    fun hasStyleNumber(): Boolean

    /**
     * selectedSizeSMAC and selectedSizeSMACEan are separate fields, and only the first has a has
     * check.
     */
    var selectedSizeSMAC: String?
    fun hasSizeSMACSelected(): Boolean

    var selectedSizeSMACEan: String?

    var selectedStoreCache: NearestStore?
    fun hasSelectedStoreCache(): Boolean

    var price: Price?

    var fit: String?
}
