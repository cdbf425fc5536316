/*
 * One selectable style colour with its colour and article thumbnail strings, exposed as an
 * ImageModule.
 */
package com.esprit.espritapp.domain.model

import com.esprit.espritapp.domain.model.images.ImageModule

data class StyleColor(val name: String, val id: String, val colorThumb: String, val articleThumb: String) : ImageModule {
    /**
     * Fixed value, so every colour reports the same module.
     */
    override val imageModule = ImageModule.Module.SPV_COLOR_SELECTION

}
