/*
 * Holds a back-in-stock newsletter reply: feed status, optional return value and error details.
 */
package com.esprit.espritapp.domain.model

data class BackInStockNewsletterResponse(
		val feedStatus: String,
		val returnValue: String?,
		val errorId: String?,
		val errorMessage: String
)
