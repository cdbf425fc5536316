/*
 * Holds a promotion header's image URL and description, read from the JSON keys imageUrl and
 * descriptionText; map() copies both, in that order, into the domain PromotionHeader.
 */
package com.esprit.espritapp.data.model.entity

import domain.PromotionHeader

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class PromotionHeaderEntity(
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "descriptionText") val description: String,
) : Mappable<PromotionHeader> {
    override fun map(): PromotionHeader =
        PromotionHeader(
            imageUrl,
            description,
        )
}
