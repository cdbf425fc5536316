/*
 * Request body with one required string, sent under the JSON key "commaSeparatedIds".
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewRecommendationsScoringRequest(
    @Json(name = "commaSeparatedIds") val commaSeparatedIds: String
)
