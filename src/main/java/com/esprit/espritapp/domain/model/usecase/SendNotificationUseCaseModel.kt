/*
 * Pairs an EAN with an email address as one value object.
 */
package com.esprit.espritapp.domain.model.usecase

data class SendNotificationUseCaseModel(val ean: String, val email: String)
