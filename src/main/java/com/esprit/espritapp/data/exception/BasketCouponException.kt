/*
 * Exception whose error code comes from the caller, so one class serves any code passed to its
 * companion ExceptionFactory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketCouponException private constructor(
    message: String?,
    cause: ErrorCode,
    requestId: String?
) : EspritException(
    message.orEmpty(),
    errorCode = cause,
    requestId = requestId
) {
    companion object BasketCouponFactory : ExceptionFactory {
        /**
         * Forwards cause as errorCode. The constructor runs message through orEmpty, so a null
         * message would reach the base class as an empty string.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketCouponException(message, cause, requestId)
    }
}
