/*
 * Carries a nearest-store query in which the location is held as one text value.
 */
package com.esprit.espritapp.domain.model.usecase

import com.esprit.espritapp.domain.model.Location

data class NearestStoreUseCaseModel(
    val location: String,
    val styleNumber: String,
    val eans: String
) {
    /**
     * Formats a Location as "latitude, longitude"; for example, 52.5 and 13.4 become "52.5, 13.4".
     */
    constructor(location: Location, styleNumber: String, eans: String)
            : this("${location.latitude}, ${location.longitude}", styleNumber, eans)
}
