/*
 * Holds one option value as read from the JSON keys optionValueId, label and ean, and its map
 * copies the three strings unchanged into a ProductOptionValueDto.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.ProductOptionValueDto
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class ProductOptionValueEntity(
    @Json(name = "optionValueId")
    val valueId: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "ean")
    val ean: String
) : Mappable<ProductOptionValueDto> {
    override fun map(): ProductOptionValueDto = ProductOptionValueDto(
        valueId = valueId,
        label = label,
        ean = ean
    )
}
