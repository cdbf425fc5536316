/*
 * Holds one wishlist product as parsed from JSON and converts it to the domain WishlistProduct.
 */
package com.esprit.espritapp.data.model.entity

import domain.WishlistProduct
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import mapper.ArticleMapper
import com.esprit.espritapp.data.model.mapper.Mappable

/**
 * Moshi generates this class's adapter. When the JSON omits orderable or stamps, they take their
 * declared defaults of true and null.
 */
@JsonClass(generateAdapter = true)
data class WishlistProductEntity(
    @Json(name = "priority")
    val priority: Int,
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "positionId")
    val positionId: String,
    @Json(name = "publicItem")
    val publicItem: Boolean,
    @Json(name = "ean")
    val ean: String?,
    @Json(name = "productId")
    val productId: String,
    @Json(name = "brand")
    val brand: String,
    @Json(name = "imageUrl")
    val imageUrl: String,
    @Json(name = "colorId")
    val colorId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "price")
    val price: PriceEntity,
    @Json(name = "stock")
    val stock: Int,
    @Json(name = "orderable")
    val orderable: Boolean? = true,
    @Json(name = "stamps")
    val stamps: List<StampEntity>? = null

): Mappable<WishlistProduct> {

    override fun map(): WishlistProduct {
        // Copies the fields one to one. The price is converted through PriceEntity's own map, and
        // the nullable stamps list goes through ArticleMapper.map.
        return WishlistProduct(
            priority = priority,
            quantity = quantity,
            positionId = positionId,
            publicItem = publicItem,
            ean = ean,
            productId = productId,
            brand = brand,
            imageUrl = imageUrl,
            colorId = colorId,
            name = name,
            description = description,
            price = price.map(),
            stock = stock,
            orderable = orderable,
            stamps = ArticleMapper.map(stamps)
        )
    }

    // Identity is based on the product id only.
    override fun equals(other: Any?): Boolean {
        // Entries with the same productId are equal even if colorId, quantity or price differ.
        // Sets and distinct() therefore keep only one of them.
        return other is WishlistProductEntity && other.productId == this.productId
    }

    override fun hashCode(): Int {
        // The hash uses productId alone, which keeps it consistent with equals.
        return Objects.hash(productId)
    }
}
