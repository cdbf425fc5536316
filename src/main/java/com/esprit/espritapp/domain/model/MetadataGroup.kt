/*
 * Holds a labelled list of metadata items, compared by value.
 */
package com.esprit.espritapp.domain.model

data class MetadataGroup(
    val groupLabel: String,
    val groupItems: List<MetadataItem>
)
