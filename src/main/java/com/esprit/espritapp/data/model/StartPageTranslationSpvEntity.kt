/*
 * Carries a product id and a colour id read from JSON, where the colour arrives under the key
 * colourId, and map copies both, in that order, into a StartPageTranslation.
 */
package com.esprit.espritapp.data.model

import domain.StartPageTranslation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
class StartPageTranslationSpvEntity(
        @Json(name = "productId")
        val productId: String,
        @Json(name = "colourId")
        val colorId: String
) : Mappable<StartPageTranslation> {

    override fun map(): StartPageTranslation = StartPageTranslation(productId, colorId)
}
