/*
 * Exception carrying a message plus optional status, type and path; the error text and timestamp
 * default to the message and creation time.
 */
package com.esprit.espritapp.data.exception

import com.esprit.espritapp.domain.model.EspritExceptionType

import java.util.Date

data class EspritException(val exceptionMessage: String,
    val timestamp: Long = Date().time,
    val status: Int = -1,
    val error: String = exceptionMessage,
    val type: EspritExceptionType = EspritExceptionType.UNKNOWN,
    val path: String = ""
): Exception(exceptionMessage)
