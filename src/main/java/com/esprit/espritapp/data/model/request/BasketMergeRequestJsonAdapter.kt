/*
 * Converts a BasketMergeRequest to and from a JSON object with the keys newBasketId and
 * oldBasketId. Reading walks the object's names once, matching each against the options table and
 * passing the value to a per-field String adapter, then builds the request after the object
 * closes. Writing emits both keys in a fixed order.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BasketMergeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BasketMergeRequest>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson: 0 is newBasketId and 1 is oldBasketId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newBasketId", "oldBasketId")

    private val newBasketIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "newBasketId")

    private val oldBasketIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "oldBasketId")

    override fun fromJson(reader: JsonReader): BasketMergeRequest {
        var newBasketId: String? = null
        var oldBasketId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> newBasketId = newBasketIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newBasketId",
                        "newBasketId", reader)
                // An explicit null or an absent key both leave oldBasketId null, and a repeated
                // key overwrites the earlier value.
                1 -> oldBasketId = oldBasketIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BasketMergeRequest(
                newBasketId = newBasketId ?: throw Util.missingProperty("newBasketId", "newBasketId", reader),
                oldBasketId = oldBasketId
        )
    }

    override fun toJson(writer: JsonWriter, value_: BasketMergeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newBasketId")
        newBasketIdAdapter.toJson(writer, value_.newBasketId)
        writer.name("oldBasketId")
        // A null oldBasketId goes to the writer as a null value, so whether the key appears in the
        // output depends on the writer's serializeNulls setting.
        oldBasketIdAdapter.toJson(writer, value_.oldBasketId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is exactly the output length: 21 prefix characters, 18 for the name and one
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("BasketMergeRequest").append(')')
        }
    }
}
