/*
 * Gson model holding a style's color list and a default thumbnail, with no domain mapping.
 */
package com.esprit.espritapp.data.model.entity

import com.google.gson.annotations.SerializedName

data class ColorSelectionEntity(
    @SerializedName("styleColours") val styleColorEntityList: List<StyleColorEntity>,
    @SerializedName("defaultThumb") val styleDefaultThumb: String
)
