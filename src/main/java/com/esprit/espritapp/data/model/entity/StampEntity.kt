/*
 * Holds a product stamp read from JSON through Gson keys, including British-spelled colour keys,
 * and converts it into the domain Stamp.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Stamp
import com.google.gson.annotations.SerializedName

data class StampEntity(
    @field:SerializedName("text") val text: String,
    @field:SerializedName("textColour") val textColor: String,
    @field:SerializedName("backgroundColour") val backgroundColor: String
) : Mappable<Stamp> {

    /**
     * Arguments follow Stamp's order: text, text colour, background colour.
     */
    override fun map() =
        Stamp(text, textColor, backgroundColor)
}
