/*
 * Converts MemberEntity to and from a JSON object whose three keys each hold a nested object.
 * Nested parsing is handed to the adapters that Moshi resolves for AccountEntity, MemberCardEntity
 * and UserEntity. All three keys are required. fromJson rejects an explicit null as soon as it is
 * read and detects missing keys after the object closes. toJson writes account, card and user, in
 * that order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MemberEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberEntity>() {
  /**
   * Positions 0, 1 and 2 here match the when branches, and the property memberCard is read from
   * the key "card".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "card", "user")

  private val accountAdapter: JsonAdapter<AccountEntity> =
      moshi.adapter(AccountEntity::class.java, emptySet(), "account")

  private val memberCardAdapter: JsonAdapter<MemberCardEntity> =
      moshi.adapter(MemberCardEntity::class.java, emptySet(), "memberCard")

  private val userAdapter: JsonAdapter<UserEntity> =
      moshi.adapter(UserEntity::class.java, emptySet(), "user")

  public override fun fromJson(reader: JsonReader): MemberEntity {
    var account: AccountEntity? = null
    var memberCard: MemberCardEntity? = null
    var user: UserEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each nested adapter consumes its whole value from the reader, so the loop resumes at the
      // next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> account = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
            "account", reader)
        1 -> memberCard = memberCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCard",
            "card", reader)
        2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
      }
    }
    // endObject runs before the presence checks, so the reader is positioned past this object by
    // the time an entity is returned.
    reader.endObject()
    return MemberEntity(
        account = account ?: throw Util.missingProperty("account", "account", reader),
        memberCard = memberCard ?: throw Util.missingProperty("memberCard", "card", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MemberEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountAdapter.toJson(writer, value_.account)
    writer.name("card")
    memberCardAdapter.toJson(writer, value_.memberCard)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  /**
   * 34 = 21 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MemberEntity").append(')') }
}
