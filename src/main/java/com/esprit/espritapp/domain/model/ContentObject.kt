/*
 * Carries one content item as a data class: only its category is required, while every text, date,
 * link and coupon field is a nullable string.
 */
package com.esprit.espritapp.domain.model

/**
 * Only id is a var, so it can be reassigned after construction; because data-class equals and
 * hashCode include id, changing it changes both.
 */
data class ContentObject (
    var id: String?,
    val cat: AppContentType,
    val type: String?,
    val couponId: String?,
    val title: String?,
    val shortText: String?,
    val detailHeader: String?,
    val detailSubHeader: String?,
    val longText: String?,
    val startDate: String?,
    val endDate: String?,
    val urlImageLarge: String?,
    val urlImageSmall: String?,
    val link: String?,
    val linkType: String?,
    val linkTarget: String?,
    val buttonList: String?,
    val activeUntil: String?,
    val specialId: String?,
    val code: String?,
    val displayType: String?,
    val couponInfo: String?,
    val promoId: String?
)
