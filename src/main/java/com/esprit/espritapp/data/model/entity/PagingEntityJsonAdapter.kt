/*
 * Converts PagingEntity to and from a JSON object holding two required integers, currentPage and
 * totalPageAmount. A single int adapter from Moshi reads and writes both fields. fromJson accepts
 * the keys in any order and skips unknown ones, and toJson writes currentPage first.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PagingEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PagingEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage",
      "totalPageAmount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "currentPage")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PagingEntity").append(')') }

  override fun fromJson(reader: JsonReader): PagingEntity {
    var currentPage: Int? = null
    var totalPageAmount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A null is rejected per key rather than defaulted, so {"currentPage": null} fails here
        // even though the check after the loop would also catch an absent value.
        0 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "currentPage", reader)
        1 -> totalPageAmount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalPageAmount", "totalPageAmount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with either local still null means that key was absent; for example,
    // {"currentPage": 2} throws for totalPageAmount.
    return PagingEntity(
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "currentPage",
            reader),
        totalPageAmount = totalPageAmount ?: throw Util.missingProperty("totalPageAmount",
            "totalPageAmount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PagingEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value.currentPage)
    writer.name("totalPageAmount")
    intAdapter.toJson(writer, value.totalPageAmount)
    writer.endObject()
  }
}
