/*
 * Exception for ErrorCode.BASKET_MAX_POS, where only the companion factory can call the private
 * constructor.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketMaxPosException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_MAX_POS
) {
    companion object BasketMaxPosFactory : ExceptionFactory {
        /**
         * The error code is set in the superclass call, so the cause given here cannot replace
         * BASKET_MAX_POS.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketMaxPosException(message, requestId)
    }
}
