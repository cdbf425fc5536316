/*
 * Describes a reservation request that Gson serializes under the JSON key named in each
 * annotation.
 */
package com.esprit.espritapp.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Price is a String, so Gson writes it as a JSON string, not a number.
 */
data class ReservationRequest(
    @SerializedName("customerAddress")
    val customerAddress : CustomerAddressRequest,

    @SerializedName("ean")
    val ean: String,

    @SerializedName("customerEmail")
    val customerEmail: String,

    @SerializedName("customerId")
    val customerId: String,

    @SerializedName("price")
    val price: String,

    @SerializedName("store")
    val store: ReservationStoreRequest
)
