/*
 * Carries quantity, product id, price and SKU as the JSON body of a basket scoring request; all
 * four are required.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToBasketScoringRequest(
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "productId")
    val productId: String,
    @Json(name = "price")
    val price: Float,
    @Json(name = "sku")
    val sku: String,
)
