/*
 * Exception tied to ErrorCode.BASKET_CAMPAIGN. The companion object implements ExceptionFactory
 * and is the only caller of the private constructor.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketCampaignException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_CAMPAIGN
) {
    companion object BasketCampaignFactory : ExceptionFactory {
        /**
         * Ignores cause, so the error code stays BASKET_CAMPAIGN for any input and only message
         * and requestId vary.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketCampaignException(message, requestId)
    }
}
