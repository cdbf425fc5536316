/*
 * Holds one wishlist entry with a required position id and three optional fields that default to
 * null; the JSON key publicItem fills publicAvailability.
 */
package com.esprit.espritapp.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistResponse @JvmOverloads constructor(
    @Json(name = "positionId") val positionId: String,
    @Json(name = "priority") val priority: Int? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "publicItem") val publicAvailability: Boolean? = null
)
