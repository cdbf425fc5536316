/*
 * Holds account points data parsed from JSON, where several keys are renamed, for example
 * resEPoints to ePoints and epointsMoneyValueFormatted to purchaseValue.
 */
package com.esprit.espritapp.data.model.entity

import domain.Account
import domain.MembershipLevel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class AccountEntity(
        @Json(name = "resEPoints")
        val ePoints: Int,
        @Json(name = "membershipLevel")
        val membershipLevel: String,
        @Json(name = "epointsToNextLevel")
        val ePointsToNextLevel: Int,
        @Json(name = "nextMembershipLevel")
        val nextMembershipLevel: String,
        @Json(name = "epointsMoneyValueFormatted")
        val purchaseValue: String,
        @Json(name = "epointsStatus")
        val statusPoint: Int,
        @Json(name = "newsletterSubscription")
        val hasNewsletterSubscription: Boolean
) : Mappable<Account> {

    /**
     * Both level strings go through MembershipLevel.fromString, and the other five fields pass
     * unchanged in the order of the Account constructor.
     */
    override fun map(): Account = Account(ePoints, MembershipLevel.fromString(membershipLevel), ePointsToNextLevel, MembershipLevel.fromString(nextMembershipLevel), purchaseValue, statusPoint, hasNewsletterSubscription)
}
