/*
 * Reads and writes OpeningHoursEntity as a JSON object with the keys hours, day and language, each
 * a non-null string. fromJson gathers the values into locals while the keys arrive in any order,
 * then builds the entity once the object closes. toJson writes all three keys in a fixed order,
 * and one string adapter serves every field.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpeningHoursEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpeningHoursEntity>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hours",
      "day", "language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "hours")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OpeningHoursEntity").append(')') }

  override fun fromJson(reader: JsonReader): OpeningHoursEntity {
    var hours: String? = null
    var day: String? = null
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> hours = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours", "hours",
            reader)
        1 -> day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day",
            reader)
        2 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OpeningHoursEntity(
        hours = hours ?: throw Util.missingProperty("hours", "hours", reader),
        day = day ?: throw Util.missingProperty("day", "day", reader)
    ).apply {
      // language is not a constructor argument. When the key is absent, the entity keeps its own
      // default; otherwise the value read from JSON overwrites it.
      this.language = language ?: this.language
    }
  }

  override fun toJson(writer: JsonWriter, value: OpeningHoursEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hours")
    stringAdapter.toJson(writer, value.hours)
    writer.name("day")
    stringAdapter.toJson(writer, value.day)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.endObject()
  }
}
