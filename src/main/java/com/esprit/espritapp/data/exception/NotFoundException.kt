/*
 * Produces an EspritException with statusCode 404 and a caller-chosen error code, turning a null
 * message into an empty string; it can be created only through the companion factory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class NotFoundException private constructor(
    message: String?, cause: ErrorCode, requestId: String?
) : EspritException(message ?: "", statusCode = 404, cause = cause, requestId = requestId) {
    companion object NotFoundExceptionFactory : ExceptionFactory {
        /**
         * Unlike the fixed-code exceptions, this factory passes the cause through, so one 404 type
         * can carry different error codes.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = NotFoundException(message, cause, requestId)
    }
}
