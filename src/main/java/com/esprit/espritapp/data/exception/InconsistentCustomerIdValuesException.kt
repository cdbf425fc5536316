/*
 * Exception with its error code fixed to INCONSISTENT_CUSTOMER_ID_VALUES. The constructor is
 * private, so instances come only from the companion ExceptionFactory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class InconsistentCustomerIdValuesException private constructor(
    message: String,
    requestId: String?
) : EspritException(
    message,
    requestId = requestId,
    errorCode = ErrorCode.INCONSISTENT_CUSTOMER_ID_VALUES,
) {
    companion object InconsistentCustomerIdValuesFactory : ExceptionFactory {
        /**
         * Returns a new instance with the given message and requestId, and the cause argument
         * never reaches it.
         */
        override fun create(
            message: String,
            cause: ErrorCode,
            requestId: String?
        ): EspritException = InconsistentCustomerIdValuesException(message, requestId)
    }
}
