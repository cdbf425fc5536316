/*
 * Exception carrying the fixed error code BASKET_COLOR_NR, with the companion ExceptionFactory as
 * its sole construction path.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketColorNumberException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_COLOR_NR
) {
    companion object BasketColorNumberFactory : ExceptionFactory {
        /**
         * The cause does not reach the instance, which always reports BASKET_COLOR_NR with the
         * given message and requestId.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketColorNumberException(message, requestId)
    }
}
