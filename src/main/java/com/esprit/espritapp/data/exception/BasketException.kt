/*
 * General basket exception whose error code is whatever the caller supplies, created only through
 * the companion ExceptionFactory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketException private constructor(
    message: String?,
    cause: ErrorCode,
    requestId: String?
) : EspritException(
    message.orEmpty(),
    errorCode = cause,
    requestId = requestId
) {
    companion object BasketFactory : ExceptionFactory {
        /**
         * The cause becomes errorCode unchanged. A null message would be turned into an empty
         * string by orEmpty before it reaches the base class.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketException(message, cause, requestId)
    }
}
