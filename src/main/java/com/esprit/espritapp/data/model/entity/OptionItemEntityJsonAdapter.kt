/*
 * Converts OptionItemEntity to and from a JSON object with the keys optionItemType and
 * optionValueId. The type field uses whatever adapter the Moshi instance supplies for
 * OptionItemType, and the id uses a string adapter. Both keys are required and may not be null.
 * Unknown keys are skipped, and toJson writes the two keys in a fixed order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionItemEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionItemEntity>() {
  /**
   * The order of these names gives the indices 0 and 1 that fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optionItemType",
      "optionValueId")

  private val optionItemTypeAdapter: JsonAdapter<OptionItemType> =
      moshi.adapter<OptionItemType>(OptionItemType::class.java, emptySet(), "optionItemType")

  private val optionValueIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "optionValueId")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OptionItemEntity").append(')') }

  override fun fromJson(reader: JsonReader): OptionItemEntity {
    var optionItemType: OptionItemType? = null
    var optionValueId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null fails here with unexpectedNull, while a key that never appears is caught
        // after the loop by missingProperty. If a key repeats, the last value wins.
        0 -> optionItemType = optionItemTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optionItemType", "optionItemType", reader)
        1 -> optionValueId = optionValueIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optionValueId", "optionValueId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OptionItemEntity(
        optionItemType = optionItemType ?: throw Util.missingProperty("optionItemType",
            "optionItemType", reader),
        optionValueId = optionValueId ?: throw Util.missingProperty("optionValueId",
            "optionValueId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OptionItemEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optionItemType")
    optionItemTypeAdapter.toJson(writer, value.optionItemType)
    writer.name("optionValueId")
    optionValueIdAdapter.toJson(writer, value.optionValueId)
    writer.endObject()
  }
}
