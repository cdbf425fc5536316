/*
 * Holds one wishlist item in its JSON form for Moshi and converts both ways to the domain
 * WishlistItem. The secondary constructor copies a domain item into the entity and spreads its
 * Price over four price fields. map rebuilds the domain item and supplies defaults for a missing
 * combined id, reduced price and orderable flag. Equality and hashing use only styleNumber and
 * colorId, so two entries with the same style and color count as one in sets and maps, even if
 * their prices or stamps differ.
 */
package com.esprit.espritapp.data.model.entity

import domain.Price
import domain.SizeTendency
import domain.WishlistItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import converter.toStampEntities

import mapper.ArticleMapper
import com.esprit.espritapp.data.model.mapper.Mappable

/**
 * The key newSizeTendency fills sizeTendency, while the key sizeTendency fills the Int property
 * sizeTendencyOld. Keep these mappings in mind when changing either.
 */
@JsonClass(generateAdapter = true)
data class WishlistItemEntity(
    @Json(name = "styleNumber")
        val styleNumber: String,
    @Json(name = "colorId")
        val colorId: String,
    @Json(name = "styleNumberColorId")
        val styleNumberColorId: String?,
    @Json(name = "styleName")
        val styleName: String,
    @Json(name = "imageUrl")
        val imageUrl: String?,
    @Json(name = "fitName")
        val fitName: String?,
    @Json(name = "basicPrice")
        val basicPrice: String?,
    @Json(name = "basicPriceNumeric")
        val basicPriceNumeric: Float,
    @Json(name = "reducedPrice")
        val reducedPrice: String?,
    @Json(name = "reducedPriceNumeric")
        val reducedPriceNumeric: Float?,
    @Json(name = "stamps")
        val stamps: List<StampEntity>,
    @Json(name = "newSizeTendency")
        val sizeTendency: SizeTendency?,
    @Json(name = "sizeTendency")
        val sizeTendencyOld: Int? = null,
    @Json(name = "stockKeepingUnit")
        val stockKeepingUnit: String? = null,
    @Json(name = "orderable")
        val orderable: Boolean? = null,
    @Json(name = "ean")
        val ean: String? = null
) : Mappable<WishlistItem> {

    /**
     * sizeTendencyOld is always null here, so an entity built from a domain item carries only the
     * domain SizeTendency, and map returns that value unchanged.
     */
    constructor(item: WishlistItem) : this(
        item.styleNumber,
        item.colorId,
        item.styleNumberColorId,
        item.styleName,
        item.imageUrl,
        item.fitName,
        item.price.basicPrice,
        item.price.basicPriceNumeric,
        item.price.reducedPrice,
        item.price.reducedPriceNumeric,
        toStampEntities(item.stamps),
        item.sizeTendency,
        null,
        item.stockKeepingUnit,
        item.orderable,
        item.ean
    )

    /**
     * Example: styleNumber "A" and colorId "1" with different prices still compare equal. hashCode
     * uses the same two fields, which keeps equal objects in the same hash bucket.
     */
    override fun equals(other: Any?) = other is WishlistItemEntity && other.styleNumber == styleNumber && other.colorId == colorId
    override fun hashCode() = Objects.hash(styleNumber, colorId)
    /**
     * Example: with styleNumber "A", colorId "1" and null styleNumberColorId, the combined id
     * becomes "A_1". A null reducedPriceNumeric becomes 0.0f, and a null orderable becomes true.
     * Price takes the numeric value before its text. A non-null sizeTendencyOld, such as 3, wraps
     * to SizeTendency(3) and overrides sizeTendency.
     */
    override fun map() = WishlistItem(
        styleNumber, colorId,
        styleNumberColorId ?: "${styleNumber}_$colorId",
        styleName, imageUrl, fitName,
        Price(
            basicPriceNumeric,
            basicPrice,
            reducedPriceNumeric ?: 0.0f,
            reducedPrice
        ),
        ArticleMapper.mapAll(stamps),
        (sizeTendencyOld?.let { SizeTendency(it) }) ?: sizeTendency, // First try the old sizeTendencyOld, then the new sizeTendency
        stockKeepingUnit,
        orderable ?: true,
        ean
    )
}
