/*
 * Pairs a style id with a style color id as one value.
 */
package com.esprit.espritapp.domain.model.usecase

data class SingleProductUseCaseModel(val styleId: String, val styleColorId: String)
