/*
 * Creates an EspritException with the fixed code MAXIMUM_ARTICLE_COUNT_REACHED, exposed only
 * through the companion factory because the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class MaxArticleCountForGivenPositionReachedException private constructor(
    message: String,
    requestId: String?
) : EspritException(message, cause = ErrorCode.MAXIMUM_ARTICLE_COUNT_REACHED, requestId = requestId) {
    companion object MaxArticleCountForGivenPositionReachedExceptionFactory : ExceptionFactory {
        /**
         * The incoming cause is discarded. This type reports MAXIMUM_ARTICLE_COUNT_REACHED, which
         * is a different code from the MAX_ARTICLE_COUNT used by MaxArticleCountException, so
         * don't merge the two.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException =
            MaxArticleCountForGivenPositionReachedException(message, requestId)
    }
}
