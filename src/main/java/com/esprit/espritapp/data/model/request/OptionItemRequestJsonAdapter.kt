/*
 * Reads and writes OptionItemRequest as a JSON object with two required keys, "optionItemType" and
 * "optionValueId", and delegates each value to a Moshi adapter fetched once in the constructor.
 * fromJson walks the object's keys and stores each match in a nullable local. It skips unknown
 * keys and builds the request only after endObject, so it throws if either key was null or never
 * seen. toJson writes both keys in a fixed order.
 */
package com.esprit.espritapp.data.model.request

import com.esprit.espritapp.data.model.entity.OptionItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionItemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OptionItemRequest>() {
    /**
     * The list order sets what selectName returns: 0 for "optionItemType", 1 for "optionValueId",
     * and -1 for anything else, which must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "optionItemType",
        "optionValueId",
    )

    private val optionItemTypeAdapter: JsonAdapter<OptionItemType> = moshi.adapter(
        OptionItemType::class.java,
        emptySet(), "type"
    )

    private val optionValueIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "value"
    )

    override fun fromJson(reader: JsonReader): OptionItemRequest {
                reader.beginObject()
        var type: OptionItemType? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Turning the JSON value into an OptionItemType is left to whichever adapter Moshi
                // supplies for that type; a JSON null here throws instead of leaving type unset.
                0 -> type = optionItemTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "optionItemType", reader
                )
                1 -> value = optionValueIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__",
                    "optionValueId",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps the last value read because each match overwrites the local. For
        // example, two "optionValueId" entries, "a" then "b", give value "b".
        return OptionItemRequest(
            type = type ?: throw Util.missingProperty("type", "optionItemType", reader),
            value = value ?: throw Util.missingProperty("value__", "optionValueId", reader),
        )
    }

    /**
     * Rejects null; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: OptionItemRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionItemType")
        optionItemTypeAdapter.toJson(writer, value.type)
        writer.name("optionValueId")
        optionValueIdAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OptionItemRequest").append(')')
    }
}
