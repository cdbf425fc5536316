/*
 * Converts a MembershipEntity to and from a JSON object whose keys differ in places from the
 * Kotlin property names, for example epoints for ePoints and statuspoint for statusPoint. fromJson
 * reads the object in a single pass, matching each key by its position in the options table. It
 * collects the values into nullable locals and only then builds the entity. toJson writes all
 * eight keys in a fixed order. Three delegate adapters, taken from the Moshi instance at
 * construction, handle the Int, nullable String and non-null String values.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MembershipEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MembershipEntity>() {
  /**
   * selectName returns an index into this list, so the when branches 0 to 7 in fromJson must stay
   * in the same order; adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("epoints", "epointsToNextLevel",
      "lastUpdate", "membershipLevel", "membershipStartDate", "nextMembershipLevel",
      "purchaseValue", "statuspoint")

  /**
   * Shared by all three Int properties; a JSON null read through it gives null, which fromJson
   * turns into an unexpectedNull error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ePoints")

  /**
   * Used only for lastUpdate and membershipStartDate, the two properties that may be absent or
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "lastUpdate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "membershipLevel")

  override fun fromJson(reader: JsonReader): MembershipEntity {
    // Every local starts as null, so after the loop null means the key never appeared or, for the
    // nullable ones, was null; a key that appears twice is overwritten and the last value wins.
    var ePoints: Int? = null
    var ePointsToNextLevel: Int? = null
    var lastUpdate: String? = null
    var membershipLevel: String? = null
    var membershipStartDate: String? = null
    var nextMembershipLevel: String? = null
    var purchaseValue: String? = null
    var statusPoint: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example "epoints" gives 0, "statuspoint" gives 7, and any other name, such as "foo",
      // gives -1.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, while a key that is missing
        // entirely fails later, at construction.
        0 -> ePoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ePoints", "epoints", reader)
        1 -> ePointsToNextLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ePointsToNextLevel", "epointsToNextLevel", reader)
        // No check here, so lastUpdate ends up null both when the key is absent and when its value
        // is null.
        2 -> lastUpdate = nullableStringAdapter.fromJson(reader)
        3 -> membershipLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("membershipLevel", "membershipLevel", reader)
        4 -> membershipStartDate = nullableStringAdapter.fromJson(reader)
        5 -> nextMembershipLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextMembershipLevel", "nextMembershipLevel", reader)
        6 -> purchaseValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseValue", "purchaseValue", reader)
        7 -> statusPoint = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusPoint", "statuspoint", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value, nested objects included, must both be consumed so that
          // the next hasNext and selectName start at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required property not seen in the loop throws missingProperty, naming both the Kotlin
    // and the JSON name; when several are missing, the first one in this argument order is
    // reported.
    return MembershipEntity(
        ePoints = ePoints ?: throw Util.missingProperty("ePoints", "epoints", reader),
        ePointsToNextLevel = ePointsToNextLevel ?: throw Util.missingProperty("ePointsToNextLevel", "epointsToNextLevel", reader),
        lastUpdate = lastUpdate,
        membershipLevel = membershipLevel ?: throw Util.missingProperty("membershipLevel", "membershipLevel", reader),
        membershipStartDate = membershipStartDate,
        nextMembershipLevel = nextMembershipLevel ?: throw Util.missingProperty("nextMembershipLevel", "nextMembershipLevel", reader),
        purchaseValue = purchaseValue ?: throw Util.missingProperty("purchaseValue", "purchaseValue", reader),
        statusPoint = statusPoint ?: throw Util.missingProperty("statusPoint", "statuspoint", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MembershipEntity?) {
    if (value == null) {
      // This adapter rejects null outright instead of writing a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("epoints")
    intAdapter.toJson(writer, value.ePoints)
    writer.name("epointsToNextLevel")
    intAdapter.toJson(writer, value.ePointsToNextLevel)
    writer.name("lastUpdate")
    // Nullable values are passed to the writer even when null; whether the key then appears in the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.lastUpdate)
    writer.name("membershipLevel")
    stringAdapter.toJson(writer, value.membershipLevel)
    writer.name("membershipStartDate")
    nullableStringAdapter.toJson(writer, value.membershipStartDate)
    writer.name("nextMembershipLevel")
    stringAdapter.toJson(writer, value.nextMembershipLevel)
    writer.name("purchaseValue")
    stringAdapter.toJson(writer, value.purchaseValue)
    writer.name("statuspoint")
    intAdapter.toJson(writer, value.statusPoint)
    writer.endObject()
  }

  /**
   * The capacity of 38 is exactly the length of GeneratedJsonAdapter(MembershipEntity).
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("MembershipEntity").append(')')
  }
}
