/*
 * Holds one banner as Gson reads it from JSON and turns it into the domain Banner through the
 * Mappable contract, passing every field across unchanged.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Banner
import com.google.gson.annotations.SerializedName

data class BannerEntity(
        @SerializedName("imageUrl") val mImageUrl: String?,
        @SerializedName("targetNavId") val mNavigationId: String,
        @SerializedName("text") val mText: String?,
        @SerializedName("textColour") val mTextColor: String?,
        @SerializedName("title") val mTitle: String,
        @SerializedName("titleColour") val mTitleColor: String?,
        @SerializedName("type") val mType: String
) : Mappable<Banner> {

    /**
     * Arguments are positional, so their order here must follow Banner's constructor, and the
     * nullable fields pass through as they are.
     */
    override fun map() = Banner(mImageUrl, mNavigationId, mText, mTextColor, mTitle, mTitleColor, mType)
}
