/*
 * Exception with its error code fixed to BASKET_NOT_FOUND, reachable only through the companion
 * ExceptionFactory because the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketNotFoundException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_NOT_FOUND
) {
    companion object BasketNotFoundFactory : ExceptionFactory {
        /**
         * Ignores cause and returns a new BasketNotFoundException with the given message and
         * requestId.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketNotFoundException(message, requestId)
    }
}
