/*
 * Builds an EspritException whose error code is passed in rather than fixed, and which can be
 * constructed only through the companion ExceptionFactory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class UnauthorizedException private constructor(message: String, cause: ErrorCode, requestId: String?) : EspritException(message, cause = cause, requestId = requestId) {
    companion object UnauthorizedExceptionFactory : ExceptionFactory {
        /**
         * Forwards message, cause and requestId unchanged; unlike NotFoundException, it sets no
         * statusCode here.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = UnauthorizedException(message, cause, requestId)
    }
}
