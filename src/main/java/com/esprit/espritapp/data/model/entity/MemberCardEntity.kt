/*
 * Holds a member card decoded from the JSON keys "cardNumber" and "cardType" and maps it to the
 * domain MemberCard, converting the type string through MembershipLevel.fromValue.
 */
package com.esprit.espritapp.data.model.entity

import domain.MemberCard
import domain.MembershipLevel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MemberCardEntity(@Json(name = "cardNumber") val cardId: String, @Json(name =
    "cardType") val cardType: String) : Mappable<MemberCard> {
  override fun map(): MemberCard = MemberCard(cardId, MembershipLevel.fromValue(cardType))
}
