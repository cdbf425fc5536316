/*
 * A product promotion as received in JSON, with "promotionCode" read into code.
 */
package com.esprit.espritapp.data.model.entity

import domain.ProductPromotionDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class ProductPromotionEntity(
    @Json(name = "promotionCode")
    val code: String,
    @Json(name = "message")
    val message: String
) : Mappable<ProductPromotionDto> {

    /**
     * Converts to the domain ProductPromotionDto, passing code then message by position.
     */
    override fun map() = ProductPromotionDto(code, message)
}
