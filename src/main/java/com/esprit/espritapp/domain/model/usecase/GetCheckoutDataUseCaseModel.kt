/*
 * Pairs a required additionalParams string with a nullable basketId; neither has a default.
 */
package com.esprit.espritapp.domain.model.usecase

data class GetCheckoutDataUseCaseModel(val additionalParams: String, val basketId: String?)
