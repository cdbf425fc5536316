/*
 * Combines account, card and user entities read from the JSON keys "account", "card" and "user",
 * and maps them to a domain Member by mapping each part in turn.
 */
package com.esprit.espritapp.data.model.entity

import domain.Member
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MemberEntity(@Json(name = "account") val account: AccountEntity, @Json(name =
    "card") val memberCard: MemberCardEntity, @Json(name = "user") val user: UserEntity) :
    Mappable<Member> {
  override fun map(): Member = Member(account.map(), memberCard.map(), user.map())
}
