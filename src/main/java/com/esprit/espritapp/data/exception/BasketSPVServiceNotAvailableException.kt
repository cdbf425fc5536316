/*
 * Exception whose error code is fixed to BASKET_SPV_SERVICE_NOT_AVAILABLE. It can be created only
 * through the companion ExceptionFactory, as the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketSPVServiceNotAvailableException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_SPV_SERVICE_NOT_AVAILABLE
) {
    companion object BasketSPVServiceNotAvailableFactory : ExceptionFactory {
        /**
         * Builds the exception from message and requestId, and the cause parameter does not change
         * the error code.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketSPVServiceNotAvailableException(message, requestId)
    }
}
