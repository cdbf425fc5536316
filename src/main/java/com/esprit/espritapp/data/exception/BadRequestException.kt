/*
 * Unlike the fixed-code variants, this exception takes its error code from the caller. It is built
 * only through the companion factory, since the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BadRequestException private constructor(
    message: String,
    cause: ErrorCode,
    requestId: String?
) : EspritException(
    message = message,
    errorCode = cause,
    requestId = requestId,
) {
    companion object BadRequestFactory : ExceptionFactory {
        /**
         * Passes cause straight through as errorCode, so this one class covers any bad-request
         * code it is given.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BadRequestException(message, cause, requestId)
    }
}
