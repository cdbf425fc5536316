/*
 * Exception whose error code is always BASKET_MAX_VAL, built through the companion
 * ExceptionFactory since the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketMaxValueException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_MAX_VAL
) {
    companion object BasketMaxValueFactory : ExceptionFactory {
        /**
         * Takes the three-argument factory signature but forwards only message and requestId to
         * the constructor.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketMaxValueException(message, requestId)
    }
}
