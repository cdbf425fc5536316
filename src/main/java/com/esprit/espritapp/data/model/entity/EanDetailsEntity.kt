/*
 * Holds the style number, color number and size, all required strings read from same-named JSON
 * keys, and maps them by name into a domain EanDetails.
 */
package com.esprit.espritapp.data.model.entity

import domain.EanDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class EanDetailsEntity(
    @Json(name = "styleNumber") val styleNumber: String,
    @Json(name = "colorNumber") val colorNumber: String,
    @Json(name = "size") val size: String
) : Mappable<EanDetails> {
    override fun map() = EanDetails(
        styleNumber = styleNumber,
        colorNumber = colorNumber,
        size = size,
    )
}
