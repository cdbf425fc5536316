package com.esprit.espritapp.domain.model

/**
 * Metadata for PLP (Product Listing Page)
 * - Filter groups
 * - Sorter
 */
data class ProductOverviewMetadata(val filter: MetadataGroup, val sorter: MetadataGroup) {}
