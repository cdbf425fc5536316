package com.esprit.espritapp.data.model

import com.esprit.espritapp.domain.tracking.Analytics

/**
 * One product page left for a recommendation, kept so a back press can reload it.
 */
data class StackHistoryEntry(
    val styleNumber: String?,
    val trackingPath: String?,
    val colorId: String?,
    val source: Analytics.ProductNavigationSource?
)
