/*
 * Turns an error into an EspritException whose code comes from the caller, replacing a null
 * message with an empty string; the private constructor makes the companion factory the only entry
 * point.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class SessionCookiesException private constructor(message: String?, cause: ErrorCode, requestId: String?) :
    EspritException(message ?: "", cause = cause, requestId = requestId) {
    companion object SessionCookiesExceptionFactory : ExceptionFactory {
        /**
         * The cause, message and requestId are all forwarded, so this type has no error code of
         * its own.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = SessionCookiesException(message, cause, requestId)
    }
}
