/*
 * Exception fixed to the BASKET_LOW_STOCK error code, exposed through a companion object that
 * implements ExceptionFactory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketLowStockException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_LOW_STOCK
) {
    companion object BasketLowStockFactory : ExceptionFactory {
        /**
         * Creates a fresh exception on each call with BASKET_LOW_STOCK, regardless of cause,
         * keeping the given message and requestId.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketLowStockException(message, requestId)
    }
}
