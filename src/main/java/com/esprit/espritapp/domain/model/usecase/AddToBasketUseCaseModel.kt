/*
 * Carries an ean, trackingPath and quantity; Java callers may omit basketId (null) and
 * isFromVoucher (false).
 */
package com.esprit.espritapp.domain.model.usecase

data class AddToBasketUseCaseModel @JvmOverloads constructor(
    val ean: String,
    val trackingPath: String,
    val quantity: Int,
    val basketId: String? = null,
    val isFromVoucher: Boolean = false
)
