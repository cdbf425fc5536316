/*
 * Builds an EspritException fixed to ErrorCode.NO_INTERNET, which can be created only through the
 * companion factory.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class NoInternetException private constructor(message: String, requestId: String?) : EspritException(message, cause = ErrorCode.NO_INTERNET, requestId = requestId) {
    companion object NoInternetExceptionFactory : ExceptionFactory {
        /**
         * The cause is ignored. UnknownHostException uses the same NO_INTERNET code but drops the
         * message and requestId, whereas this class keeps both.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?): EspritException = NoInternetException(message, requestId)
    }
}
