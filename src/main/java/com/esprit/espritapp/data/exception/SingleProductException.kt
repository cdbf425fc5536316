/*
 * Creates an EspritException with a caller-supplied error code and an empty-string fallback for a
 * null message, which can be built only through the companion factory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class SingleProductException private constructor(message: String?, cause: ErrorCode, requestId: String?) : EspritException(message ?: "", cause = cause, requestId = requestId) {
    companion object SingleProductExceptionFactory : ExceptionFactory {
        /**
         * This factory passes every argument through, including cause, so the error code depends
         * entirely on the caller.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = SingleProductException(message, cause, requestId)
    }
}
