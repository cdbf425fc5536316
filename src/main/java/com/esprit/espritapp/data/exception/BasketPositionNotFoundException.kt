/*
 * Exception for the BASKET_POSITION_NOT_FOUND error code, built only through its companion object,
 * which implements ExceptionFactory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketPositionNotFoundException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_POSITION_NOT_FOUND
) {
    companion object BasketPositionNotFoundFactory : ExceptionFactory {
        /**
         * Forwards message and requestId only. The cause argument is not consulted, so the code
         * stays BASKET_POSITION_NOT_FOUND.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketPositionNotFoundException(message, requestId)
    }
}
