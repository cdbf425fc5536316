/*
 * Builds an EspritException whose error code is fixed to INVALID_ISO_CODE; the private constructor
 * leaves the companion factory as the only way to create one.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class InvalidIsoCodeException private constructor(
    message: String,
    requestId: String?
) : EspritException(message, cause = ErrorCode.INVALID_ISO_CODE, requestId = requestId) {
    companion object InvalidIsoCodeExceptionFactory : ExceptionFactory {
        /**
         * The cause argument is ignored so the fixed code wins; only message and requestId come
         * from the caller.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = InvalidIsoCodeException(message, requestId)
    }
}
