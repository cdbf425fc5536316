/*
 * Option item whose id and value lists both default to empty.
 */
package com.esprit.espritapp.domain.model

import kotlin.jvm.JvmOverloads

data class MetadataOptionItem @JvmOverloads constructor(
    val label: String,
    val ids: List<String> = emptyList(),
    val values: List<String> = emptyList()
) {
    /**
     * Returns just the label, replacing the data-class default that prints every field.
     */
    override fun toString(): String {
        return label
    }
}
