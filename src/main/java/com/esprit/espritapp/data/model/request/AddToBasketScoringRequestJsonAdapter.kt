/*
 * Converts AddToBasketScoringRequest to and from a JSON object with keys quantity, productId,
 * price and sku, using Int, String and Float adapters from the Moshi instance passed in. fromJson
 * fills one nullable local per key, accepting the keys in any order and skipping unknown ones. It
 * builds the request only after endObject, so every key must be present and non-null. toJson
 * writes the four keys in a fixed order.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddToBasketScoringRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddToBasketScoringRequest>() {
    /**
     * selectName returns the position in this list (quantity 0, productId 1, price 2, sku 3), or
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quantity", "productId", "price",
            "sku")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

    /**
     * This one String adapter serves both productId and sku.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "price")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AddToBasketScoringRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AddToBasketScoringRequest {
        var quantity: Int? = null
        var productId: String? = null
        var price: Float? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last occurrence wins,
            // while a JSON null value throws at once.
            when (reader.selectName(options)) {
                0 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                            "quantity", reader)
                }
                1 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                            "productId", reader)
                }
                2 -> {
                    price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                            "price", reader)
                }
                3 -> {
                    sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key throws with its JSON name, checked in this order; with input
        // {"quantity":1} the productId check fails first.
        return AddToBasketScoringRequest(
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddToBasketScoringRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("price")
        floatAdapter.toJson(writer, value_.price)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }
}
