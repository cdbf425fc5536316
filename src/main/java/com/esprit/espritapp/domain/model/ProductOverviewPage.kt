package com.esprit.espritapp.domain.model

/**
 * @see ProductOverview
 */
data class ProductOverviewPage(
        val styles: List<ProductOverview>,
        val paging: Paging
)
