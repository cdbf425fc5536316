package com.esprit.espritapp.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Private fields cannot be read from Kotlin, yet Gson still serializes them by reflection.
 */
data class ReminderRequest(
    @SerializedName("ean")
    private val ean: String,
    @SerializedName("email")
    private val email: String,
    @SerializedName("userId")
    private val userId: String?
)
