/*
 * Gson request body pairing an old and a new basket, each by id and token.
 */
package com.esprit.espritapp.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only newBasketToken is non-nullable.
 */
data class BasketMergeRequest(
    @SerializedName("oldBasketId")
    val oldBasketId: String?,
    @SerializedName("oldBasketToken")
    val oldBasketToken: String?,
    @SerializedName("newBasketId")
    val newBasketId: String?,
    @SerializedName("newBasketToken")
    val newBasketToken: String
)
