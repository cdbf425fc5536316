/*
 * Holds one colour variant of a product as read from JSON, with keys such as colourId and
 * colourThumb bound to shorter property names, and converts it into the domain ColorData.
 */
package com.esprit.espritapp.data.model.entity

import domain.ColorData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import mapper.ArticleListMapper
import com.esprit.espritapp.data.model.mapper.Mappable

/**
 * Color data access model
 */
@JsonClass(generateAdapter = true)
data class ColorDataEntity(
    @Json(name = "colourId") val id: String,
    @Json(name = "colourName") val name: String,
    @Json(name = "colourThumb") val thumbnail: String,
    @Json(name = "articleThumb") val articleThumbnail: String,
    @Json(name = "productId") val productId: String,
    @Json(name = "availability") val availability: Boolean?,
    @Json(name = "comingSoon") val comingSoon: Boolean?,
    @Json(name = "imagePaths") val imagePaths: List<String>,
    @Json(name = "articles") val articles: List<ArticleEntity>
) : Mappable<ColorData> {

    /**
     * A missing availability counts as available and a missing comingSoon as false, so
     * {"availability": null} yields true; the articles pass through ArticleListMapper.
     */
    override fun map(): ColorData {
        return ColorData(
            id,
            name,
            thumbnail,
            articleThumbnail,
            productId,
            availability ?: true,
            comingSoon ?: false,
            imagePaths,
            ArticleListMapper.map(articles)
        )
    }
}
