/*
 * Holds one colour variant of a style, read from JSON through Gson keys, and converts it into the
 * domain StyleColor.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.StyleColor
import com.google.gson.annotations.SerializedName

data class StyleColorEntity(
    @field:SerializedName("colourName") val name: String,
    @field:SerializedName("colourId") val id: String,
    @field:SerializedName("colourThumb") val colorThumb: String,
    @field:SerializedName("articleThumb") val articleThumb: String
) : Mappable<StyleColor> {

    /**
     * The arguments are positional, so they must match StyleColor's constructor order: name, id,
     * colour thumb, article thumb.
     */
    override fun map() =
        StyleColor(name, id, colorThumb, articleThumb)
}
