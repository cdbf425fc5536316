/*
 * Pairs a required styleId with a size that may be null.
 */
package com.esprit.espritapp.domain.model.usecase

data class GetColorPickerDataUseCaseModel(
    val styleId: String,
    val size: String?
)
