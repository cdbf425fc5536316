/*
 * Pairs user credentials with a promotion ID; all three are required non-null strings.
 */
package com.esprit.espritapp.domain.model.usecase

data class PromotionUseCaseModel(
    val username: String,
    val password: String,
    val promoId: String
)
