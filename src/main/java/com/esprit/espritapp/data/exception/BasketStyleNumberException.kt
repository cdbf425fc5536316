/*
 * Exception tied to the BASKET_STYLE_NR error code, made only by the companion object that
 * implements ExceptionFactory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketStyleNumberException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_STYLE_NR
) {
    companion object BasketStyleNumberFactory : ExceptionFactory {
        /**
         * The cause is accepted to match the factory signature, but the instance always carries
         * BASKET_STYLE_NR with the given message and requestId.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketStyleNumberException(message, requestId)
    }
}
