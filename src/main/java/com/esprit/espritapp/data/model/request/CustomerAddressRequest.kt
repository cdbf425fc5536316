/*
 * Gson request body for a customer address; every field is a non-null String.
 */
package com.esprit.espritapp.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Fields are declared alphabetically, so positional constructor calls must follow that order.
 */
data class CustomerAddressRequest(
    @SerializedName("city") val city: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("genderTitle") val genderTitle: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("streetAndHouseNumber") val streetAndHouseNumber: String,
    @SerializedName("zipCode") val zipCode: String
)
