/*
 * Exception with its error code fixed to AUTH_WRONG_CREDENTIALS. The constructor is private, so
 * the companion object, which is also the ExceptionFactory, is the only way to build one.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class AuthWrongCredentialsException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.AUTH_WRONG_CREDENTIALS
) {
    companion object AuthWrongCredentialsFactory : ExceptionFactory {
        /**
         * The cause argument is ignored, and only message and requestId reach the new instance.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = AuthWrongCredentialsException(message, requestId)
    }
}
