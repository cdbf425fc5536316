/*
 * Immutable value bundle describing one basket item update: identifiers, quantity and optional
 * attributes.
 */
package com.esprit.espritapp.domain.model.usecase

data class UpdateBasketItemUseCaseModel @JvmOverloads constructor(
    val ean: String,
    val positionId: String,
    val quantity: Int,
    val trackingPath: String,
    val size: String? = null,
    val colorId: String? = null,
    val styleId: String? = null,
    val basketId: String? = null,
    val isFromVoucher: Boolean = false
)
