/*
 * Holds a nullable basketId, which defaults to null when omitted.
 */
package com.esprit.espritapp.domain.model.usecase

data class GetBasketUseCaseModel(
    val basketId: String? = null
)
