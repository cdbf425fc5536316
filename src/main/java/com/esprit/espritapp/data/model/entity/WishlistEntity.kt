package com.esprit.espritapp.data.model.entity

import domain.Wishlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import mapper.ArticleMapper
import com.esprit.espritapp.data.model.mapper.Mappable

/**
 * Wishlist entity.
 *
 * @param wishlistId the wishlist id.
 * @param products list of all [WishlistProductEntity] in the wishlist.
 */
@JsonClass(generateAdapter = true)
data class WishlistEntity(
    @Json(name = "wishlistId")
    val wishlistId: String,
    @Json(name = "products")
    val products: List<WishlistProductEntity>
) : Mappable<Wishlist> {
    /**
     * wishlistId is passed on unchanged. Each product entity is converted through
     * ArticleMapper.mapAll.
     */
    override fun map() = Wishlist(
        wishlistId = wishlistId,
        products = ArticleMapper.mapAll(products)
    )
}
