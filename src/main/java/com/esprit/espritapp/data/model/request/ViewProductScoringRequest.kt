/*
 * Request body that carries a product identifier twice, under the JSON keys "id" and "productId",
 * along with an optional "sku".
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewProductScoringRequest(
    @Json(name = "id") val productID: String,
    @Json(name = "productId") val productId: String,
    @Json(name = "sku") val sku: String?,
)
