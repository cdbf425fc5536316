/*
 * Holds one e-shop banner that Gson reads from JSON through the SerializedName keys, and maps it
 * to the domain EShopBanner by passing its four strings unchanged in declaration order.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.EShopBanner
import com.google.gson.annotations.SerializedName

data class EShopBannerEntity(
        @SerializedName("bannerTypeName") val bannerTypeName: String,
        @SerializedName("imageName") val imageName: String,
        @SerializedName("target") val target: String,
        @SerializedName("link") val link: String
) : Mappable<EShopBanner> {

    override fun map(): EShopBanner =
            EShopBanner(bannerTypeName, imageName, target, link)
}
