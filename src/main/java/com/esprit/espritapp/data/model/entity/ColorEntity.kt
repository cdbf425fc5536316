/*
 * Gson-parsed color option for a style, with every field nullable so the JSON may omit any of
 * them; map copies all three, nulls included, into Color.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Color
import com.google.gson.annotations.SerializedName

data class ColorEntity(
    @SerializedName("colourId") val id: String?,
    @SerializedName("colourThumb") val thumbUrl: String?,
    @SerializedName("isDisplayedColour") val isDisplayedColor: Boolean?
) : Mappable<Color> {
    override fun map() =
        Color(id = id, thumbUrl = thumbUrl, isDisplayedColor = isDisplayedColor)
}
