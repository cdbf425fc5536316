/*
 * Holds one basket line item as Gson reads it from JSON and turns it into the domain
 * BasketArticle. The SerializedName annotations bind JSON keys to properties, so "colourId" and
 * "colourName" fill colorId and colorName. map() copies the plain fields and converts the nested
 * price, promotion and stamp entities on the way.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.BasketArticle
import com.google.gson.annotations.SerializedName

data class BasketArticleEntity(
    @SerializedName("brandName")
    val brandName: String,
    @SerializedName("colourId")
    val colorId: String,
    @SerializedName("colourName")
    val colorName: String,
    @SerializedName("department")
    val department: String,
    @SerializedName("ean")
    val ean: String,
    @SerializedName("fit")
    val fit: String,
    @SerializedName("imagePath")
    val imagePath: String,
    @SerializedName("maximumQuantity")
    val maximumQuantity: Int,
    @SerializedName("positionId")
    val positionId: String,
    @SerializedName("price")
    val price: PriceEntity,
    @SerializedName("promotion")
    val promotion: PromotionEntity?,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("size")
    val size: String,
    @SerializedName("stamps")
    val stamps: List<StampEntity>,
    @SerializedName("stock")
    val stock: Int,
    @SerializedName("styleName")
    val styleName: String,
    @SerializedName("styleNumber")
    val styleNumber: String,
    @SerializedName("webtrekkOrigin")
    val webtrekkOrigin: String
) : Mappable<BasketArticle> {

    override fun map(): BasketArticle {
        // Arguments are positional, so their order must match BasketArticle's parameters. Swapping
        // two neighbouring String fields would still compile but would put the wrong values in the
        // wrong fields.
        return BasketArticle(
            brandName,
            colorId,
            colorName,
            department,
            ean,
            fit,
            imagePath,
            maximumQuantity,
            positionId,
            price.map(),
            promotion?.map(),
            quantity,
            size,
            KotlinMapper.transform(stamps),
            stock,
            styleName,
            styleNumber,
            webtrekkOrigin
        )
    }
}
