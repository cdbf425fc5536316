package com.esprit.espritapp.data.model.entity

import domain.BasketCoupon
import domain.CouponStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

/**
 * Basket coupon data access model
 *
 * @property id unique id
 * @property code coupon code
 * @property text coupon text
 * @property status coupon applicable status
 */
@JsonClass(generateAdapter = true)
data class BasketCouponEntity(
    @Json(name = "id") val id: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "status") val status: String?
) : Mappable<BasketCoupon> {

    /**
     * Every field may be absent or null in the JSON; the raw status string, null included, is
     * handed to CouponStatus.fromValue.
     */
    override fun map(): BasketCoupon {
        return BasketCoupon(id, code, text, CouponStatus.fromValue(status))
    }
}
