/*
 * Names a list of option items under one shared label.
 */
package com.esprit.espritapp.domain.model

data class MetadataOption(
    val label: String,
    val options: List<MetadataOptionItem>
)
