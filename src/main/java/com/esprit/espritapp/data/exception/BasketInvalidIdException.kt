/*
 * Exception reporting ErrorCode.BASKET_INVALID_ID. Because the constructor is private, the
 * companion factory below is the only way to make one.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketInvalidIdException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_INVALID_ID
) {
    companion object BasketInvalidIdFactory : ExceptionFactory {
        /**
         * Returns a new instance on each call, and the passed cause has no bearing on the error
         * code it reports.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketInvalidIdException(message, requestId)
    }
}
