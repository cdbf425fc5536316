/*
 * Reads and writes MeasuringUnitEntity as a JSON object holding two required strings, "label" and
 * "unit". One string adapter from Moshi serves both properties when decoding and encoding.
 * Decoding fills nullable locals key by key and skips unknown keys. It checks that both keys were
 * seen only after the object ends. Encoding emits label first, then unit.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MeasuringUnitEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeasuringUnitEntity>() {
  /**
   * selectName maps "label" to 0 and "unit" to 1, which matches the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "unit")

  private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  public override fun fromJson(reader: JsonReader): MeasuringUnitEntity {
    var label: String? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for either key throws at once through unexpectedNull, while an
        // absent key is caught later by missingProperty.
        0 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> unit = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
            reader)
      }
    }
    reader.endObject()
    return MeasuringUnitEntity(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MeasuringUnitEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    labelAdapter.toJson(writer, value_.label)
    writer.name("unit")
    labelAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 + 1 characters, the exact length of the built string.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MeasuringUnitEntity").append(')') }
}
