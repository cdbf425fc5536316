/*
 * Reads and writes CategoriesIdResponse as a JSON object with one required string key,
 * navigationId, through a Moshi String adapter, and skips any other key on read.
 */
package com.esprit.espritapp.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CategoriesIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoriesIdResponse>() {
  /**
   * selectName checks each key against this list and returns its index, so 0 means navigationId
   * and -1 means a key that is not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("navigationId")

  private val navigationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "navigationId")

  override fun toString(): String = "GeneratedJsonAdapter(${"CategoriesIdResponse"})"

  override fun fromJson(reader: JsonReader): CategoriesIdResponse {
    var navigationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here. If the key appears more than once, the last value
          // wins.
          navigationId = navigationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navigationId", "navigationId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves navigationId null. That throws here, after the whole object has been
    // consumed.
    return CategoriesIdResponse(
        navigationId = navigationId ?: throw Util.missingProperty("navigationId", "navigationId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("navigationId")
    navigationIdAdapter.toJson(writer, value_.navigationId)
    writer.endObject()
  }
}
