/*
 * One typed metadata entry whose option list may be null.
 */
package com.esprit.espritapp.domain.model

data class MetadataItem(
    val type: MetadataType,
    val label: String,
    val itemOptions: List<MetadataOption>?
) {
    /**
     * True only for two or more options; null or a single option gives false.
     */
    fun hasMultipleOptions(): Boolean {
        return itemOptions != null && itemOptions.size > 1
    }
}
