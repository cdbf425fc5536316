/*
 * Converts AdditionalArticleInfoEntity to and from a JSON object with the required keys stockState
 * and sku. The stockState value is a StockStateEntity, imported under the alias StockState, and
 * its conversion is left to the adapter Moshi supplies for that type. sku uses a String adapter.
 * Keys may arrive in any order and unknown ones are skipped. A null value fails at once, while an
 * absent key fails only after the object is closed.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.esprit.espritapp.data.model.entity.StockStateEntity as StockState

class AdditionalArticleInfoEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdditionalArticleInfoEntity>() {
  /**
   * Index 0 is stockState and index 1 is sku, matching the cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stockState", "sku")

  private val stockStateAdapter: JsonAdapter<StockState> = moshi.adapter(StockState::class.java,
      setOf(), "stockState")

  private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "sku")

  override fun fromJson(reader: JsonReader): AdditionalArticleInfoEntity {
    var stockState: StockState? = null
    var sku: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stockState = stockStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "stockState", "stockState", reader)
        1 -> sku = skuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"sku": "A1"} the loop ends with stockState still null, so missingProperty is thrown for
    // stockState.
    return AdditionalArticleInfoEntity(
        stockState ?: throw Util.missingProperty("stockState", "stockState", reader),
        sku ?: throw Util.missingProperty("sku", "sku", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdditionalArticleInfoEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stockState")
    stockStateAdapter.toJson(writer, value_.stockState)
    writer.name("sku")
    skuAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("AdditionalArticleInfoEntity").append(')')
  }
}
