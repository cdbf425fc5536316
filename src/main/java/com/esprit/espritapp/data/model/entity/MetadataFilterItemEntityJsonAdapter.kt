/*
 * Converts MetadataFilterItemEntity to and from a two-key JSON object in which label and value are
 * both required and non-null. Unknown keys are skipped. An absent key or an explicit null makes
 * fromJson throw.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetadataFilterItemEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetadataFilterItemEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun fromJson(reader: JsonReader): MetadataFilterItemEntity {
    var label: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // Errors for this key name the property value__ and the JSON key value.
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"label":"Red"} passes the loop but throws missingProperty for value at this
    // point.
    return MetadataFilterItemEntity(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MetadataFilterItemEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * The capacity of 46 is exactly the length of GeneratedJsonAdapter(MetadataFilterItemEntity).
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("MetadataFilterItemEntity").append(')')
  }
}
