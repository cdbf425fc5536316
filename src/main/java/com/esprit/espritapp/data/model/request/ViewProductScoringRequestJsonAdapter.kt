/*
 * Converts ViewProductScoringRequest to and from a JSON object with the keys "id", "productId" and
 * "sku". fromJson reads the keys in any order, skipping unknown ones, and builds the object only
 * after the object closes. toJson writes all three keys in a fixed order. The JSON key "id" fills
 * the productID property and "productId" fills productId, and both go through one shared String
 * adapter.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ViewProductScoringRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ViewProductScoringRequest>() {
    /**
     * The position in this list is what selectName returns below: 0 for "id", 1 for "productId"
     * and 2 for "sku". Reordering the list changes which property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "productId", "sku")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productID")
    private val skuAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sku")

    override fun fromJson(reader: JsonReader): ViewProductScoringRequest {
        reader.beginObject()
        var productID: String? = null
        var productId: String? = null
        var sku: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here. An absent key fails later,
                // at construction. If a key repeats, its last value wins.
                0 -> productID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productID",
                    "id", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "productId", reader)
                // sku accepts JSON null and may be absent, so it stays null without an error.
                2 -> sku = skuAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ViewProductScoringRequest(
            productID = productID ?: throw Util.missingProperty("productID", "id", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            sku = sku
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewProductScoringRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.productID)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("sku")
        skuAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ViewProductScoringRequest").append(')')
    }
}
