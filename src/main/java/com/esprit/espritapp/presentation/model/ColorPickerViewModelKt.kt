/*
 * Maps style colors and their availability flags into color picker view models.
 */
@file:JvmName("ColorPickerViewModelKt")

package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.StyleColor
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper

fun ViewModelMapper.transform(styleColor: StyleColor, isAvailable: Boolean) =
    ColorPickerViewModel(styleColor, isAvailable)

/**
 * The list follows the map's entry iteration order, so the caller's map type decides the display
 * order.
 */
fun ViewModelMapper.transform(mapStyleColorBoolean: Map<StyleColor, Boolean>): List<ColorPickerViewModel> {
    return mapStyleColorBoolean.entries.map { (styleColor, isAvailable) ->
        ColorPickerViewModel(styleColor, isAvailable)
    }
}
