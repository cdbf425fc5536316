/*
 * Converts WishlistEntity to and from a JSON object with a required wishlistId string and a
 * required products array through Moshi. Each product element is handled by whatever adapter the
 * Moshi instance supplies for WishlistProductEntity. Both keys must be present and non-null,
 * otherwise reading throws. Unknown keys are skipped.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * **************************************************************************************************
 * NOTE: This file has been auto-generated
 */
public class WishlistEntityJsonAdapter(moshi: Moshi) : JsonAdapter<WishlistEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("wishlistId", "products")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "wishlistId")

  /**
   * Types.newParameterizedType builds the runtime type List<WishlistProductEntity>, since
   * List::class.java alone carries no element type.
   */
  private val productsAdapter: JsonAdapter<List<WishlistProductEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WishlistProductEntity::class.java),
      emptySet(), "products")

  override fun fromJson(reader: JsonReader): WishlistEntity {
    var wishlistId: String? = null
    var products: List<WishlistProductEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> wishlistId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "wishlistId", "wishlistId", reader)
        // An empty array is accepted and yields an empty list. Only a JSON null here, or a missing
        // key, fails.
        1 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
            "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only after the whole object has been read, so an error names the
    // first absent property in this order.
    return WishlistEntity(
        wishlistId = wishlistId ?: throw Util.missingProperty("wishlistId", "wishlistId", reader),
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WishlistEntity?) {
    // A null entity throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wishlistId")
    stringAdapter.toJson(writer, value_.wishlistId)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.endObject()
  }

  /**
   * The capacity matches the result's length: 21 + 14 + 1 = 36.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WishlistEntity").append(')')
  }
}
