package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.ProductColor
import com.google.gson.annotations.SerializedName

/**
 * Color entity should be able to hold multiple size and price options.
 * A color might have a different price for different sizes.
 */

data class ProductColorEntity(
    @SerializedName("id")
    val id: String,

    @SerializedName("colourName")
    val name: String,

    @SerializedName("baseColourName")
    val baseColorName: String,

    @SerializedName("differentPricesAvailable")
    val isDifferentPricesAvailable: Boolean,

    @SerializedName("imagePaths")
    val imagePaths: List<String>,

    @SerializedName("articles")
    val articles: List<ArticleEntity>

) : Mappable<ProductColor> {

    /**
     * Arguments are positional, so their order must match ProductColor's constructor. Only
     * articles is converted, through KotlinMapper.transform; the other fields pass through
     * unchanged.
     */
    override fun map(): ProductColor {
        return ProductColor(
            id,
            name,
            baseColorName,
            isDifferentPricesAvailable,
            imagePaths,
            KotlinMapper.transform(articles)
        )
    }
}
