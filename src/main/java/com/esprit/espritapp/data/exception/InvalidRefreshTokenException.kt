/*
 * Produces an EspritException pinned to ErrorCode.INVALID_REFRESH_TOKEN, which can be created only
 * through the companion ExceptionFactory because the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class InvalidRefreshTokenException private constructor(
    message: String,
    requestId: String?
) : EspritException(message, cause = ErrorCode.INVALID_REFRESH_TOKEN, requestId = requestId) {
    companion object InvalidRefreshTokenExceptionFactory : ExceptionFactory {
        /**
         * The supplied cause is dropped, so a caller cannot change the code; message and requestId
         * pass through unchanged.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = InvalidRefreshTokenException(message, requestId)
    }
}
