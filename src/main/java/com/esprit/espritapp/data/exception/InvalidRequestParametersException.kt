/*
 * Yields an EspritException tagged with ErrorCode.INVALID_REQUEST_PARAMETERS; since the
 * constructor is private, instances come only from the companion factory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class InvalidRequestParametersException private constructor(
    message: String,
    requestId: String?
) : EspritException(message, cause = ErrorCode.INVALID_REQUEST_PARAMETERS, requestId = requestId) {
    companion object InvalidRequestParametersExceptionFactory : ExceptionFactory {
        /**
         * Whatever cause is passed, the result reports INVALID_REQUEST_PARAMETERS; only the
         * message and requestId arguments are used.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = InvalidRequestParametersException(message, requestId)
    }
}
