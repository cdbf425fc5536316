/*
 * Supplies an EspritException whose code is always MAX_ARTICLE_COUNT, built solely by the
 * companion ExceptionFactory because the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class MaxArticleCountException private constructor(
    message: String,
    requestId: String?
) : EspritException(message, cause = ErrorCode.MAX_ARTICLE_COUNT, requestId = requestId) {
    companion object MaxArticleCountExceptionFactory : ExceptionFactory {
        /**
         * The cause parameter is unused here because the constructor hardcodes the code; message
         * and requestId are forwarded.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = MaxArticleCountException(message, requestId)
    }
}
