package com.esprit.espritapp.domain.model

/**
 * Represents a promotion
 */
data class Promotion(val code: String, val descriptionText: String)
