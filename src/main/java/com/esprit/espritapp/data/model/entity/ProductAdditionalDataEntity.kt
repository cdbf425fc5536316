/*
 * Holds extra product data read from JSON and maps it to the domain ProductAdditionalData. Several
 * JSON keys differ from the property names, such as colours to colors, optionItems to options and
 * canBeAddedToWishList to wishlistAvailable.
 */
package com.esprit.espritapp.data.model.entity

import domain.ProductAdditionalData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import types.ProductType
import mapper.ArticleMapper
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class ProductAdditionalDataEntity(
    @Json(name = "productType") val productType: ProductType,
    @Json(name = "colours") val colors: List<ColorDataEntity>,
    @Json(name = "optionItems") val options: List<ProductOptionEntity>,
    @Json(name = "canBeAddedToWishList") val wishlistAvailable: Boolean,
    @Json(name = "sizeChartURL") val sizeChartUrl: String?
) : Mappable<ProductAdditionalData> {

    /**
     * Both lists go through ArticleMapper.mapList, while sizeChartUrl stays nullable and passes
     * through unchanged.
     */
    override fun map() = ProductAdditionalData(
        productType = productType.map(),
        colors = ArticleMapper.mapList(colors),
        options = ArticleMapper.mapList(options),
        wishlistAvailable = wishlistAvailable,
        sizeChartUrl = sizeChartUrl
    )
}
