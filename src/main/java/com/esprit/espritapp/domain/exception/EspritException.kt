/*
 * Carries a failure as an exception with its message, status, error text, type, path, cause code
 * and request id, all readable as properties. The primary constructor fills any omitted value from
 * a default. The two secondary constructors pass a message and an ErrorCode, plus an optional
 * status and request id, into it. The message also becomes the base Exception message.
 */
package com.esprit.espritapp.domain.exception

import com.esprit.espritapp.domain.model.EspritExceptionType as ExceptionType
import androidx.annotation.Keep
import java.util.Date

@Keep
open class EspritException(
    val exceptionMessage: String,
    val timestamp: Long = Date().time,
    val status: Int = -1,
    val error: String = exceptionMessage,
    val type: ExceptionType = ExceptionType.UNKNOWN,
    val path: String = "",
    val causedBy: ErrorCode = ErrorCode.UNKNOWN,
    val requestId: String? = ""
) : Exception(exceptionMessage) {

    /** The form the exception classes call, naming the error code. */
    constructor(message: String, errorCode: ErrorCode, requestId: String?) :
        this(message, causedBy = errorCode, requestId = requestId)

    /** The form the exception classes call with a status, naming the error code cause. */
    constructor(message: String, statusCode: Int = -1, cause: ErrorCode, requestId: String? = "") :
        this(message, status = statusCode, causedBy = cause, requestId = requestId)

    /**
     * Names the specific cause of a failure; causedBy falls back to UNKNOWN when a caller gives no
     * code.
     */
    enum class ErrorCode {
        BASKET_EAN,
        BASKET_QUANTITY,
        BASKET_STYLE_NR,
        BASKET_INVALID_ID,
        BASKET_COLOR_NR,
        BASKET_NOT_SAVED,
        BASKET_MAX_POS,
        BASKET_MAX_VAL,
        BASKET_POSITION_NOT_FOUND,
        BASKET_NOT_FOUND,
        BASKET_ART_NOT_FOUND,
        BASKET_LOW_STOCK,
        MAX_ARTICLE_COUNT,
        MAXIMUM_ARTICLE_COUNT_REACHED,
        MAXIMUM_ARTICLE_COUNT_FOR_THE_GIVEN_POSITION_REACHED,
        BASKET_CAMPAIGN,
        BASKET_MERGE_GIFTCARDS,
        BASKET_SPV_SERVICE_NOT_AVAILABLE,
        INVALID_ISO_CODE,
        SEARCH_RESULT_NOT_FOUND,
        INCONSISTENT_CUSTOMER_ID_VALUES,
        CREDENTIALS_INVALID,
        NO_EAN_FOR_GIVEN_NUMBER,
        NO_INTERNET,
        NO_EMAIL_FOR_CUSTOMER,
        AUTH_WRONG_CREDENTIALS,
        INVALID_REQUEST_PARAMETERS,
        UNKNOWN_PRODUCT_ID,
        INVALID_REFRESH_TOKEN,
        UNKNOWN
    }
}
