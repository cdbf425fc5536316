/*
 * JSON body carrying one required coupon "code" string for a basket.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasketCouponRequest(
    @Json(name = "code")
    val code: String,
)
