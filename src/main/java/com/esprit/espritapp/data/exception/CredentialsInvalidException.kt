/*
 * Exception carrying ErrorCode.CREDENTIALS_INVALID, a separate code from AUTH_WRONG_CREDENTIALS.
 * The companion ExceptionFactory is the only way to create it.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class CredentialsInvalidException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.CREDENTIALS_INVALID
) {
    companion object CredentialsInvalidFactory : ExceptionFactory {
        /**
         * Ignores cause, so the resulting error code is CREDENTIALS_INVALID no matter which code
         * is passed in.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = CredentialsInvalidException(message, requestId)
    }
}
