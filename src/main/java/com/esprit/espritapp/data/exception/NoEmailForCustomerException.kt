/*
 * Represents an EspritException carrying ErrorCode.NO_EMAIL_FOR_CUSTOMER, which can be
 * instantiated only via the companion ExceptionFactory because the constructor is private.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class NoEmailForCustomerException private constructor(
    message: String,
    requestId: String?
) : EspritException(message, cause = ErrorCode.NO_EMAIL_FOR_CUSTOMER, requestId = requestId) {
    companion object NoEmailForCustomerExceptionFactory : ExceptionFactory {
        /**
         * The cause argument never reaches the exception; the fixed code is used, and only message
         * and requestId are copied in.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = NoEmailForCustomerException(message, requestId)
    }
}
