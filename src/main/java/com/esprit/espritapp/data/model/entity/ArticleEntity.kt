package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Article
import com.google.gson.annotations.SerializedName

/**
 * One size of a product colour with its EAN, stock, price and stamps.
 */
data class ArticleEntity(
    @SerializedName("ean")
    val ean: String,

    @SerializedName("size")
    val size: String,

    @SerializedName("stock")
    val stock: Int,

    @SerializedName("price")
    val price: PriceEntity,

    @SerializedName("stamps")
    val stamps: List<StampEntity>?
) : Mappable<Article> {

    /**
     * Missing stamps become an empty list.
     */
    override fun map(): Article {
        return Article(ean, size, stock, price.map(), KotlinMapper.transform(stamps))
    }
}
