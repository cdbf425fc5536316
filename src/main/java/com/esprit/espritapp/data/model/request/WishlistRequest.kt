/*
 * Wishlist request body: productId is required, and the other fields default to null, so they may
 * be left out.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistRequest @JvmOverloads constructor(
    @Json(name = "productId") val productId: String,
    @Json(name = "priority") val priority: Int? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "publicAvailability") val publicAvailability: Boolean? = null
)
