/*
 * Holds one product option as read from the JSON keys optionItemType and optionValues, and
 * converts it to a ProductOptionDto by mapping its type and its value list.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.ProductOptionDto
import mapper.ListMapper
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class ProductOptionEntity(
    @Json(name = "optionItemType")
    val type: OptionItemType,
    @Json(name = "optionValues")
    val values: List<ProductOptionValueEntity>
) : Mappable<ProductOptionDto> {
    override fun map(): ProductOptionDto = ProductOptionDto(
        type = type.map(),
        values = ListMapper.map(values)
    )
}
