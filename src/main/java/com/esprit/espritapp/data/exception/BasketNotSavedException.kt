/*
 * Exception that always reports BASKET_NOT_SAVED. The companion factory is the single entry point,
 * since the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketNotSavedException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_NOT_SAVED
) {
    companion object BasketNotSavedFactory : ExceptionFactory {
        /**
         * Because cause is dropped, the error code of the result does not depend on what the
         * caller passes.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketNotSavedException(message, requestId)
    }
}
