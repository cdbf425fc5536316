/*
 * Immutable value for a color: its id, thumbnail URL and displayed flag.
 */
package com.esprit.espritapp.domain.model

data class Color @JvmOverloads constructor(
        val id: String? = null,
        val thumbUrl: String? = null,
        val isDisplayedColor: Boolean? = null
)
