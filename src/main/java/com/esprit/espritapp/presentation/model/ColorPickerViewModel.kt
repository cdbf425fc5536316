/*
 * Pairs a style color with whether it can be picked.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.StyleColor

data class ColorPickerViewModel(
    val styleColor: StyleColor,
    val isAvailable: Boolean
)
