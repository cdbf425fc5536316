/*
 * Holds one content item as Gson parses it from JSON, with each property bound to its JSON key
 * through SerializedName, and turns it into the domain ContentObject through the Mappable
 * contract. Only the category is converted further; every other value is handed over unchanged.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.ContentObject
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String except cat, which holds a nested AppContentTypeEntity; a
 * null string value stays null here and in the mapped domain object.
 */
data class ContentObjectEntity(
        @SerializedName("id")
        val id: String?,
        @SerializedName("cat")
        val cat: AppContentTypeEntity,
        @SerializedName("type")
        val type: String?,
        @SerializedName("couponid")
        val couponId: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("short_text")
        val shortText: String?,
        @SerializedName("detail_header")
        val detailHeader: String?,
        @SerializedName("detail_subheader")
        val detailSubHeader: String?,
        @SerializedName("long_text")
        val longText: String?,
        @SerializedName("start_date")
        val startDate: String?,
        @SerializedName("end_date")
        val endDate: String?,
        @SerializedName("url_image_large")
        val urlImageLarge: String?,
        @SerializedName("url_image_small")
        val urlImageSmall: String?,
        @SerializedName("link")
        val link: String?,
        @SerializedName("link_type")
        val linkType: String?,
        @SerializedName("link_target")
        val linkTarget: String?,
        @SerializedName("buttonlist")
        val buttonList: String?,
        @SerializedName("active_until")
        val activeUntil: String?,
        @SerializedName("specialid")
        val specialId: String?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("displaytype")
        val displayType: String?,
        @SerializedName("couponinfo")
        val couponInfo: String?,
        @SerializedName("promoid")
        val promoId: String?
) : Mappable<ContentObject>{
        // Arguments are passed by position, so their order must match ContentObject's constructor;
        // since nearly all are String?, swapping two would still compile but put values into the
        // wrong fields.
        override fun map(): ContentObject {
                return ContentObject(
                        id, cat.map(), type, couponId, title, shortText, detailHeader, detailSubHeader, longText,
                        startDate, endDate, urlImageLarge, urlImageSmall, link, linkType, linkTarget, buttonList,
                        activeUntil, specialId, code, displayType, couponInfo, promoId
                )
        }
}
