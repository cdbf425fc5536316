/*
 * Data holder for one url string, JSON key url.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequest(
        @Json(name = "url") val url: String
)
