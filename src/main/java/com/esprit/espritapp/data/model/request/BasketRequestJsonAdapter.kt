/*
 * Converts a BasketRequest to and from a JSON object with the keys ean, quantity and optionItems.
 * fromJson accepts the names in any order, routing each through the options table to a String, int
 * or List<OptionItemEntity> adapter. Only after endObject does it check that all three were
 * present. toJson writes the three keys in a fixed order and refuses a null value.
 */
package com.esprit.espritapp.data.model.request

import com.esprit.espritapp.data.model.entity.OptionItemEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BasketRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BasketRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ean", "quantity",
            "optionItems")

    private val eanAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ean")

    private val quantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "quantity")

    /**
     * Built from a parameterized List type, so Moshi resolves an adapter for the OptionItemEntity
     * elements rather than for a raw list.
     */
    private val optionItemsAdapter: JsonAdapter<List<OptionItemEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OptionItemEntity::class.java),
                    emptySet(), "optionItems")

    override fun fromJson(reader: JsonReader): BasketRequest {
        var ean: String? = null
        var quantity: Int? = null
        var optionItems: List<OptionItemEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ean = eanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ean", "ean",
                        reader)
                1 -> quantity = quantityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                        "quantity", reader)
                // An explicit null here is rejected at once, whereas an empty array is accepted
                // and yields an empty list.
                2 -> optionItems = optionItemsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("optionItems", "optionItems", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected here rather than in the loop. For {"ean":"123"} the loop sets
        // only ean, so quantity is the first null checked and missingProperty throws for it.
        return BasketRequest(
                ean = ean ?: throw Util.missingProperty("ean", "ean", reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                optionItems = optionItems ?: throw Util.missingProperty("optionItems",
                        "optionItems", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BasketRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ean")
        eanAdapter.toJson(writer, value_.ean)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value_.quantity)
        writer.name("optionItems")
        optionItemsAdapter.toJson(writer, value_.optionItems)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact output length: 21 + 13 + 1.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("BasketRequest").append(')')
        }
    }
}
