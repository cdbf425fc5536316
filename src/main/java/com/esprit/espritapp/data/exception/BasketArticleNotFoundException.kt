/*
 * Exception for the BASKET_ART_NOT_FOUND error code, created only through its companion
 * ExceptionFactory because the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketArticleNotFoundException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_ART_NOT_FOUND
) {
    companion object BasketArticleNotFoundFactory : ExceptionFactory {
        /**
         * Whatever cause is passed, the result carries BASKET_ART_NOT_FOUND, while message and
         * requestId are kept as given.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketArticleNotFoundException(message, requestId)
    }
}
