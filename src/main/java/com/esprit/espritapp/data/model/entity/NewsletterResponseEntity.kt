/*
 * Turns the back-in-stock newsletter reply into a BackInStockNewsletterResponse. A missing status
 * becomes "error", and a missing message becomes a fixed error label.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.BackInStockNewsletterResponse
import com.google.gson.annotations.SerializedName

data class NewsletterResponseEntity (
    @SerializedName("feed_status") val feedStatus: String?,
    @SerializedName("return") val returnValue: String?,
    @SerializedName("id") val errorId: String?,
    @SerializedName("message") val errorMessage: String?
) : Mappable<BackInStockNewsletterResponse> {
    /**
     * returnValue and errorId pass through as nullable. Only the status and the message get
     * fallbacks.
     */
    override fun map(): BackInStockNewsletterResponse {
        return BackInStockNewsletterResponse(
            feedStatus ?: "error",
            returnValue,
            errorId,
            errorMessage ?: "BackInStockNewsletterError"

        )
    }
}
