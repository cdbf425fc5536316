package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is "productID" with a capital D, unlike the Kotlin property.
 */
@JsonClass(generateAdapter = true)
data class BackInStockRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "productID")
    val productId: String,
)
