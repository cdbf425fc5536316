/*
 * Names the error kinds for basket, position, article, stock, campaign, gift card merge,
 * authorization and search failures, plus UNKNOWN.
 */
package com.esprit.espritapp.domain.model

enum class EspritExceptionType {
    INVALID_EAN,
    INVALID_QUANTITY,
    INVALID_STYLE_NUMBER,
    INVALID_BASKET_ID,
    INVALID_COLOR_NUMBER,
    COULD_NOT_SAVE_BASKET,
    MAXIMUM_POSITION_REACHED,
    MAXIMUM_BASKET_VALUE_REACHED,
    POSITION_NOT_FOUND,
    BASKET_NOT_FOUND,
    ARTICLE_NOT_FOUND,
    STOCK_TOO_LOW,
    INVALID_CAMPAIGN,
    MERGE_CONFLICT_WITH_GIFTCARD,
    UNAUTHORIZED_REQUEST,
    SEARCH_RESULT_NOT_FOUND,
    UNKNOWN
}
