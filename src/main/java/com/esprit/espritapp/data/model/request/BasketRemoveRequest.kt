/*
 * Gson request body removing one basket position; basketId may be null.
 */
package com.esprit.espritapp.data.model.request

import com.google.gson.annotations.SerializedName

data class BasketRemoveRequest(
    @SerializedName("basketId")
    val basketId: String?,
    @SerializedName("positionId")
    val positionId: String
)
