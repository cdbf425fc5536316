/*
 * Data holder for one product id string, mapped to the JSON key productId.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickRecommendationScoringRequest(
        @Json(name = "productId") val productId: String
)
