/*
 * JSON body with one required "email" string for a back-in-stock subscription.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackInStockSubscriptionRequest(
    @Json(name = "email")
    val email: String,
)
