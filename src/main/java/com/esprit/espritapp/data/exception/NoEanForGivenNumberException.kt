/*
 * Wraps an error as an EspritException fixed to ErrorCode.NO_EAN_FOR_GIVEN_NUMBER; the companion
 * factory is its only constructor path.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class NoEanForGivenNumberException private constructor(
    message: String,
    requestId: String?
) : EspritException(message, cause = ErrorCode.NO_EAN_FOR_GIVEN_NUMBER, requestId = requestId) {
    companion object NoEanForGivenNumberExceptionFactory : ExceptionFactory {
        /**
         * The passed cause is ignored in favour of NO_EAN_FOR_GIVEN_NUMBER, while the message and
         * requestId are kept for the caller.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = NoEanForGivenNumberException(message, requestId)
    }
}
