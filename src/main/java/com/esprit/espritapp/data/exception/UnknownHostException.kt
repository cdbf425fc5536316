/*
 * Yields an EspritException with an empty message and code NO_INTERNET. This class is separate
 * from java.net.UnknownHostException despite having the same simple name.
 */
package com.esprit.espritapp.data.exception

import androidx.annotation.Keep
import com.esprit.espritapp.domain.exception.EspritException
import com.esprit.espritapp.domain.exception.EspritException.ErrorCode
import com.esprit.espritapp.domain.exception.ExceptionFactory

@Keep
class UnknownHostException private constructor() : EspritException("", cause = ErrorCode.NO_INTERNET) {
    companion object UnknownHostExceptionFactory : ExceptionFactory {
        /**
         * Every argument is discarded, so any message, cause or requestId from the caller is lost,
         * and the inferred return type is UnknownHostException.
         */
        override fun create(message: String, cause: ErrorCode, requestId: String?) = UnknownHostException()
    }
}
