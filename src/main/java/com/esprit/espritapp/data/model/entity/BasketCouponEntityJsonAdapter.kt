/*
 * Converts basket coupon JSON objects to BasketCouponEntity and back, matching the four keys id,
 * code, text and status by position in a prepared option table. Reading accepts any subset of
 * those keys and leaves absent ones null, while writing emits all four in a fixed order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BasketCouponEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BasketCouponEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "text", "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BasketCouponEntity").append(')') }

  /**
   * Every field is optional here: a missing key or a JSON null leaves the property null, and a key
   * that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): BasketCouponEntity {
    var id: String? = null
    var code: String? = null
    var text: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, so 0 to 3 follow the order id, code, text,
      // status, and -1 means a key outside that list.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader)
        }
        2 -> {
          text = stringAdapter.fromJson(reader)
        }
        3 -> {
          status = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BasketCouponEntity(
        id = id,
        code = code,
        text = text,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: BasketCouponEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
