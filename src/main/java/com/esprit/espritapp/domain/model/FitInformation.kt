/*
 * Groups optional fit details under a display name and a raw name.
 */
package com.esprit.espritapp.domain.model

data class FitInformation(
    val details: List<FitInformationDetails>?,
    val name: String,
    val rawName: String
) {

    fun hasDetails(): Boolean {
        // A null list and an empty list both give false.
        return details?.isNotEmpty() ?: false
    }
}
