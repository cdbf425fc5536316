/*
 * Converts MemberCardEntity to and from JSON. The property cardId maps to the key "cardNumber",
 * and cardType maps to "cardType". A single string adapter, obtained once from Moshi, handles both
 * values. fromJson reads keys in any order, ignores unknown keys and builds the entity only after
 * endObject. toJson writes cardNumber first, then cardType.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MemberCardEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberCardEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardNumber", "cardType")

  private val cardIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  public override fun fromJson(reader: JsonReader): MemberCardEntity {
    var cardId: String? = null
    var cardType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present but null fails here, and the error names both the Kotlin property
        // and its JSON key.
        0 -> cardId = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
            "cardNumber", reader)
        1 -> cardType = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType",
            "cardType", reader)
      }
    }
    reader.endObject()
    // If either key is missing from the object, missingProperty is thrown instead of an entity
    // being produced.
    return MemberCardEntity(
        cardId = cardId ?: throw Util.missingProperty("cardId", "cardNumber", reader),
        cardType = cardType ?: throw Util.missingProperty("cardType", "cardType", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MemberCardEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardNumber")
    cardIdAdapter.toJson(writer, value_.cardId)
    writer.name("cardType")
    cardIdAdapter.toJson(writer, value_.cardType)
    writer.endObject()
  }

  /**
   * 38 = 21 + 16 + 1, the length of "GeneratedJsonAdapter(MemberCardEntity)".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MemberCardEntity").append(')') }
}
