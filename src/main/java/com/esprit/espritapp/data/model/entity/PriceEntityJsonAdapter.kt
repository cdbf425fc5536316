/*
 * Converts PriceEntity to and from a JSON object whose five fields are all optional: price and
 * reducedPrice as floats, their formatted strings, and the startingFrom flag. Unlike the
 * neighbouring adapters, nothing here throws for a missing key or a JSON null; both leave the
 * field null. toJson always writes all five names and passes nulls on to the field adapters.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PriceEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price", "priceFormatted",
      "reducedPrice", "reducedPriceFormatted", "startingFrom")

  /**
   * The boxed Float class is requested so the adapter yields Float? and can carry null; the
   * Boolean adapter below does the same.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "price")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "priceFormatted")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "startingFrom")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PriceEntity").append(')') }

  override fun fromJson(reader: JsonReader): PriceEntity {
    var price: Float? = null
    var priceFormatted: String? = null
    var reducedPrice: Float? = null
    var reducedPriceFormatted: String? = null
    var startingFrom: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // No null check follows, so {"price": null} and a missing price both give a null price.
        0 -> price = floatAdapter.fromJson(reader)
        1 -> priceFormatted = stringAdapter.fromJson(reader)
        2 -> reducedPrice = floatAdapter.fromJson(reader)
        3 -> reducedPriceFormatted = stringAdapter.fromJson(reader)
        4 -> startingFrom = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PriceEntity(
        price = price,
        priceFormatted = priceFormatted,
        reducedPrice = reducedPrice,
        reducedPriceFormatted = reducedPriceFormatted,
        startingFrom = startingFrom
    )
  }

  override fun toJson(writer: JsonWriter, value: PriceEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    // For a null value the adapter writes a JSON null; whether the name stays in the output
    // depends on the writer's serializeNulls setting.
    floatAdapter.toJson(writer, value.price)
    writer.name("priceFormatted")
    stringAdapter.toJson(writer, value.priceFormatted)
    writer.name("reducedPrice")
    floatAdapter.toJson(writer, value.reducedPrice)
    writer.name("reducedPriceFormatted")
    stringAdapter.toJson(writer, value.reducedPriceFormatted)
    writer.name("startingFrom")
    booleanAdapter.toJson(writer, value.startingFrom)
    writer.endObject()
  }
}
