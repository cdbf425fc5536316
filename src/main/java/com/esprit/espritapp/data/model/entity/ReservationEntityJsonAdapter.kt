/*
 * Reads and writes ReservationEntity as a JSON object with one required string key, requestId,
 * using a String adapter taken from the given Moshi. On input, any other key is skipped.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReservationEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReservationEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("requestId")

  private val requestIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  /**
   * Capacity 39 is 21 + 17 + 1, the length of the resulting text.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReservationEntity").append(')') }

  public override fun fromJson(reader: JsonReader): ReservationEntity {
    var requestId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"requestId":null} fails here with unexpectedNull, while {} gets through the loop and
        // fails at construction with missingProperty.
        0 -> requestId = requestIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requestId", "requestId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the loop aligned on name and value pairs.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReservationEntity(
        requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader)
    )
  }

  /**
   * Null input is refused rather than written as JSON null; wrapping with nullSafe() is the way to
   * allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: ReservationEntity?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    requestIdAdapter.toJson(writer, value_.requestId)
    writer.endObject()
  }
}
