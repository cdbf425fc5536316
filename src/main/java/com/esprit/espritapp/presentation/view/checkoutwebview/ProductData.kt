/*
 * Moshi-decoded JSON with pid and uuid, passed by the checkout screen to product analytics.
 */
package com.esprit.espritapp.presentation.view.checkoutwebview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProductData(
    @Json(name = "pid") val pid: String,
    @Json(name = "uuid") val uuid: String,
)
