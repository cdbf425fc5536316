package com.esprit.espritapp.domain.exception

/**
 * Builds the exception of one type from an error answer's message, its error code and its
 * request id; each exception class offers one as its companion.
 */
interface ExceptionFactory {
    fun create(message: String, cause: EspritException.ErrorCode, requestId: String?): EspritException
}
