/*
 * Immutable data holder for the reservation summary screen, combining store location, preformatted
 * opening hours and the reserved item.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.Price

data class ReservationSummaryViewModel(
    val storeName: String,
    val storeAddress: String,
    val storeZipCode: String,
    val storeCity: String,
    val openingHoursToPresent: String,
    val imagePath: String,
    val fit: String,
    val styleName: String,
    val colorName: String,
    val size: String,
    val price: Price,
    val itemCount: Int = ITEM_COUNT
) {
    companion object {
        /**
         * Default for itemCount, so omitting it means one item.
         */
        const val ITEM_COUNT = 1
    }
}
