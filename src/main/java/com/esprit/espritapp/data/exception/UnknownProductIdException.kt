/*
 * Wraps an error as an EspritException fixed to ErrorCode.UNKNOWN_PRODUCT_ID, which can be
 * obtained only from the companion factory because the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class UnknownProductIdException private constructor(message: String, requestId: String?) : EspritException(message, cause = ErrorCode.UNKNOWN_PRODUCT_ID, requestId = requestId) {
    companion object UnknownProductIdExceptionFactory : ExceptionFactory {
        /**
         * The given cause is ignored and UNKNOWN_PRODUCT_ID is used instead; the message and
         * requestId pass through.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = UnknownProductIdException(message, requestId)
    }
}
