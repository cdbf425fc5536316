/*
 * Immutable value pairing a display label with a unit string.
 */
package com.esprit.espritapp.domain.model

data class MeasuringUnit(
    val label: String,
    val unit: String
)
