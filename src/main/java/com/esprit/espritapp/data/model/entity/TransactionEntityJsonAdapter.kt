/*
 * Converts TransactionEntity to and from a JSON object with three required keys (date, epoints and
 * title) through Moshi. Reading matches each key against a fixed option list and reads its value
 * with a string or int adapter. The entity is built only after the closing brace, so key order in
 * the input does not matter. Writing emits the three keys in one fixed order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * **************************************************************************************************
 * NOTE: This file has been auto-generated
 */
public class TransactionEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionEntity>() {
  /**
   * Indexes 0, 1 and 2 follow this order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "epoints", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "epoints")

  override fun fromJson(reader: JsonReader): TransactionEntity {
    var date: String? = null
    var epoints: Int? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for a known key throws at once, while a key that never appears throws only
      // later, in the constructor call. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> epoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("epoints",
            "epoints", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name consumes the whole unknown entry, nested objects or
          // arrays included, before the loop reads the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TransactionEntity(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        epoints = epoints ?: throw Util.missingProperty("epoints", "epoints", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransactionEntity?) {
    // A null entity throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("epoints")
    intAdapter.toJson(writer, value_.epoints)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * The capacity equals the result's length: 21 characters of prefix, 17 for the class name and 1
   * for the parenthesis make 39.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TransactionEntity").append(')')
  }
}
