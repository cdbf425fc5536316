/*
 * Holds a titled banner group parsed by Gson; map converts the group, its type enum and its nested
 * banners into domain objects.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.BannerGroup
import com.google.gson.annotations.SerializedName

data class BannerGroupEntity(
        @SerializedName("bannerGroupType") val groupType: TypeEntity,
        @SerializedName("banners") val banners: List<BannerEntity>,
        @SerializedName("title") val title: String
) : Mappable<BannerGroup> {

    enum class TypeEntity : Mappable<BannerGroup.Type> {

        @SerializedName("standardBannerGroup") STANDARD,
        @SerializedName("productsGroup") PRODUCTS,
        @SerializedName("tileBannerGroup") TILE,
        @SerializedName("sliderBannerGroup") SLIDER;

        /**
         * The when covers all four constants, so adding a constant without a branch here fails to
         * compile.
         */
        override fun map() = when (this) {
            STANDARD -> BannerGroup.Type.STANDARD
            PRODUCTS -> BannerGroup.Type.PRODUCTS
            TILE -> BannerGroup.Type.TILE
            SLIDER -> BannerGroup.Type.SLIDER
        }
    }

    /**
     * The type maps through the nested enum, the banner list through KotlinMapper.transform, and
     * the title unchanged.
     */
    override fun map() = BannerGroup(groupType.map(), KotlinMapper.transform(banners), title)
}
