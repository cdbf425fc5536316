/*
 * Describes one page of a category's product listing, with nullable sort and filter strings.
 */
package com.esprit.espritapp.domain.model.usecase

data class ProductOverviewUseCaseModel(
    val categoryId: Long,
    val page: Int,
    val sortBrand: String?,
    val sortOther: String?,
    val filterSize: String?,
    val filterFit: String?,
    val filterColor: String?
)
