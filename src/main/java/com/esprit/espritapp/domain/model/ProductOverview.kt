/*
 * Summarises a product for an overview tile and wraps its nullable fields in presence checks. It
 * also takes the colour id from the first listed colour.
 */
package com.esprit.espritapp.domain.model

import com.esprit.espritapp.domain.model.images.ImageModule

data class ProductOverview(
    val stamps: List<Stamp>?,
    val imageUrl: String?,
    val styleName: String,
    val fitName: String?,
    val price: Price,
    val styleNumber: String,
    val styleId: Long,
    val colors: List<Color>,
    val additionalMaterialInfo: AdditionalMaterialInfo?
) : ImageModule {

    override val imageModule = ImageModule.Module.OV_PRODUCT_TILE

    fun hasImage(): Boolean {
        // Null and empty URLs both count as having no image.
        return imageUrl?.isNotEmpty() ?: false
    }

    fun hasFitName(): Boolean {
        return fitName != null
    }

    fun hasStamps(): Boolean {
        // A null list and an empty list both count as having no stamps.
        return stamps?.isNotEmpty() ?: false
    }

    fun hasMaterialInfo(): Boolean {
        return additionalMaterialInfo != null
    }

    /**
     * Null when the colour list is empty.
     */
    val colorId: String?
        get() = colors.firstOrNull()?.id

    /**
     * Stamps, colours and material info are left out, and the price prints through Price's
     * inherited default toString.
     */
    override fun toString(): String {
        return "ProductOverview{" +
                "mImageUrl=" + imageUrl +
                ", mStyleName=" + styleName +
                ", mFitName=" + fitName +
                ", mPrice=" + price +
                ", mStyleNumber=" + styleNumber +
                ", mStyleId=" + styleId +
                '}'.toString()
    }
}
