/*
 * Converts StartPageTranslationSpvEntity to and from a JSON object with the keys productId and
 * colourId, using one String adapter from Moshi for both values. fromJson accepts the keys in any
 * order and skips unknown ones. It builds the entity only after the whole object is read, so a key
 * whose value is null fails at once, while an absent key fails after endObject. toJson requires a
 * non-null value and always writes both keys.
 */
package com.esprit.espritapp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartPageTranslationSpvEntityJsonAdapter(moshi: Moshi) : JsonAdapter<StartPageTranslationSpvEntity>() {
  /**
   * Index 0 is productId and index 1 is colourId; the when in fromJson relies on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "colourId")

  private val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "productId")

  override fun fromJson(reader: JsonReader): StartPageTranslationSpvEntity {
    var productId: String? = null
    var colorId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> colorId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorId",
            "colourId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StartPageTranslationSpvEntity(
        productId ?: throw Util.missingProperty("productId", "productId", reader),
        colorId ?: throw Util.missingProperty("colorId", "colourId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StartPageTranslationSpvEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.name("colourId")
    productIdAdapter.toJson(writer, value_.colorId)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("StartPageTranslationSpvEntity").append(')')
  }
}
