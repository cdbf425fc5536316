/*
 * Reads and writes MetadataFilterEntity as a JSON object with the keys attribute, label, values
 * and type. fromJson gathers the matched values into nullable locals and requires attribute and
 * type. It leaves label and values null when they are absent or null. The values array is decoded
 * element by element by a list adapter that Moshi builds for the item type.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MetadataFilterEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetadataFilterEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attribute", "label", "values",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "attribute")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  /**
   * A parameterized type is needed because List<MetadataFilterItemEntity> cannot be given as a
   * plain Class; a JSON null gives a null list, and an empty array gives an empty list.
   */
  private val listAdapter: JsonAdapter<List<MetadataFilterItemEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MetadataFilterItemEntity::class.java), emptySet(), "values")

  override fun fromJson(reader: JsonReader): MetadataFilterEntity {
    var attribute: String? = null
    var label: String? = null
    var values: List<MetadataFilterItemEntity>? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attribute = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attribute",
            "attribute", reader)
        1 -> label = nullableStringAdapter.fromJson(reader)
        // No null check here, so values may stay null; MetadataFilterEntity.map then yields an
        // empty options list.
        2 -> values = listAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing attribute is reported before a missing type; for example, the input {"label":"x"}
    // fails on attribute.
    return MetadataFilterEntity(
        attribute = attribute ?: throw Util.missingProperty("attribute", "attribute", reader),
        label = label,
        values = values,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MetadataFilterEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attribute")
    stringAdapter.toJson(writer, value.attribute)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("values")
    listAdapter.toJson(writer, value.values)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * The capacity of 42 is exactly the length of GeneratedJsonAdapter(MetadataFilterEntity).
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("MetadataFilterEntity").append(')')
  }
}
