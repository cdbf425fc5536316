package com.esprit.espritapp.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson serializes these fields by reflection; the Moshi adapter reads them as properties.
 */
data class ReminderRequest(
    @SerializedName("ean")
    val ean: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("userId")
    val userId: String?
)
