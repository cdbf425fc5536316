/*
 * Exception pinned to ErrorCode.BASKET_QUANTITY. The private constructor leaves the companion
 * ExceptionFactory as its only creator.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketQuantityException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_QUANTITY
) {
    companion object BasketQuantityFactory : ExceptionFactory {
        /**
         * Each call yields a new instance reporting BASKET_QUANTITY, whatever cause is supplied,
         * with message and requestId as given.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketQuantityException(message, requestId)
    }
}
