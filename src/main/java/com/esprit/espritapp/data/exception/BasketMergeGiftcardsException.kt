/*
 * Exception bound to ErrorCode.BASKET_MERGE_GIFTCARDS. Instances come only from the companion
 * object, which implements ExceptionFactory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class BasketMergeGiftcardsException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.BASKET_MERGE_GIFTCARDS,
) {
    companion object BasketMergeGiftcardsFactory : ExceptionFactory {
        /**
         * Any cause yields the same BASKET_MERGE_GIFTCARDS code. The requestId may be null and is
         * forwarded as is.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = BasketMergeGiftcardsException(message, requestId)
    }
}
