/*
 * Holds membership points and level data decoded from JSON, and maps them to the domain
 * Membership; lastUpdate and membershipStartDate may be null. Both level strings go through
 * MembershipLevel.fromValue, and the other fields pass through unchanged.
 */
package com.esprit.espritapp.data.model.entity

import domain.Membership
import domain.MembershipLevel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MembershipEntity(@Json(name = "epoints") val ePoints: Int, @Json(name =
    "epointsToNextLevel") val ePointsToNextLevel: Int, @Json(name = "lastUpdate") val lastUpdate:
    String?, @Json(name = "membershipLevel") val membershipLevel: String, @Json(name =
    "membershipStartDate") val membershipStartDate: String?, @Json(name = "nextMembershipLevel")
    val nextMembershipLevel: String, @Json(name = "purchaseValue") val purchaseValue: String,
    @Json(name = "statuspoint") val statusPoint: Int) : Mappable<Membership> {
  /**
   * The arguments are positional, so their order must match the order of Membership's constructor
   * parameters.
   */
  override fun map(): Membership = Membership(ePoints, ePointsToNextLevel,
      lastUpdate, MembershipLevel.fromValue(membershipLevel),
      membershipStartDate, MembershipLevel.fromValue(nextMembershipLevel), purchaseValue,
      statusPoint)
}
