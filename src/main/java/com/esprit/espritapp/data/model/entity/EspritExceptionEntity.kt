/*
 * Turns an error body that Gson parsed from JSON into an EspritException for the data layer. map
 * picks the message and type: it uses the first entry of messages when there is one, and otherwise
 * uses the error field with type UNKNOWN. transform then matches that message against a fixed set
 * of server texts.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.exception.EspritException
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.EspritExceptionType
import com.google.gson.annotations.SerializedName

data class EspritExceptionEntity(
        @SerializedName("timestamp") val timestamp: Long,
        @SerializedName("status") val status: Int,
        @SerializedName("error") val error: String,
        @SerializedName("messages") val messages: List<String>,
        @SerializedName("path") val path: String
) : Mappable<EspritException> {

    override fun map(): EspritException {
        val errorMessage: String
        val exceptionType: EspritExceptionType
        // Gson may leave the list null despite the declared type
        if (messages.isNullOrEmpty()) {
            errorMessage = error
            exceptionType = EspritExceptionType.UNKNOWN
        } else {
            // Only the first message counts and any later entries are dropped; for example,
            // messages ["Stock too low", "x"] gives the text "Stock too low" and the type
            // STOCK_TOO_LOW.
            errorMessage = messages[0]
            exceptionType = transform(errorMessage)
        }

        // errorMessage fills both the first and the fourth constructor argument, so those two
        // always hold the same text.
        return EspritException(errorMessage,
                timestamp,
                status,
                errorMessage,
                exceptionType,
                path
        )
    }

    /**
     * Matching is exact and case-sensitive, so any change in the server's wording, spacing or case
     * falls through to UNKNOWN; for example, "stock too low" gives UNKNOWN.
     */
    fun transform(data: String): EspritExceptionType {
        return when (data) {
            "Unauthorized Request" -> EspritExceptionType.UNAUTHORIZED_REQUEST
            "Stock too low" -> EspritExceptionType.STOCK_TOO_LOW
            "Position not found" -> EspritExceptionType.POSITION_NOT_FOUND
            "Invalid colorNumber" -> EspritExceptionType.INVALID_COLOR_NUMBER
            "Invalid campaign" -> EspritExceptionType.INVALID_CAMPAIGN
            "Could not save basket" -> EspritExceptionType.COULD_NOT_SAVE_BASKET
            "Article not found" -> EspritExceptionType.ARTICLE_NOT_FOUND
            "Merge conflict with Giftcards" -> EspritExceptionType.MERGE_CONFLICT_WITH_GIFTCARD
            "No result(s) for given conditions" -> EspritExceptionType.SEARCH_RESULT_NOT_FOUND
            "Maximum Basket Value reached" -> EspritExceptionType.MAXIMUM_BASKET_VALUE_REACHED
            "Invalid ean" -> EspritExceptionType.INVALID_EAN
            "Maximum Positions reached" -> EspritExceptionType.MAXIMUM_POSITION_REACHED
            "Invalid basketId" -> EspritExceptionType.INVALID_BASKET_ID
            "Invalid styleNumber" -> EspritExceptionType.INVALID_STYLE_NUMBER
            "Basket not found" -> EspritExceptionType.BASKET_NOT_FOUND
            "Invalid quantity" -> EspritExceptionType.INVALID_QUANTITY
            else -> EspritExceptionType.UNKNOWN
        }
    }
}
