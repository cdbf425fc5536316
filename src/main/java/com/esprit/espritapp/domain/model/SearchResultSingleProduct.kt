/*
 * Identifies one product found by search through its color and style numbers.
 */
package com.esprit.espritapp.domain.model

data class SearchResultSingleProduct(
    val colorNumber: String,
    val styleNumber: String,
)
