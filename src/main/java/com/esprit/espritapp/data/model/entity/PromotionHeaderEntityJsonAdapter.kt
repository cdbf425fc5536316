/*
 * Decodes and encodes PromotionHeaderEntity as a JSON object whose keys imageUrl and
 * descriptionText are both required, non-null strings. fromJson fills two locals while scanning
 * the object, skips keys it does not know, and constructs the entity after endObject. toJson
 * writes imageUrl first, then writes descriptionText taken from the description property.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionHeaderEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromotionHeaderEntity>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "imageUrl",
            "descriptionText",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "imageUrl",
        )

    override fun fromJson(reader: JsonReader): PromotionHeaderEntity? {
        reader.beginObject()
        var imageUrl: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for imageUrl and 1 for descriptionText, following options. A
            // JSON null for either key throws at once, while an absent key fails only after the
            // whole object has been read.
            when (reader.selectName(options)) {
                0 ->
                    imageUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                1 ->
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "descriptionText", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Constructor arguments are positional, so imageUrl must stay first and description second
        // to match PromotionHeaderEntity; an object with neither key reports imageUrl as missing.
        return PromotionHeaderEntity(
            imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            description ?: throw Util.missingProperty("description", "descriptionText", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PromotionHeaderEntity?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("descriptionText")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            // A capacity of 43 matches the result exactly: 21 characters of prefix, 21 of type
            // name and 1 closing parenthesis.
            append("GeneratedJsonAdapter(").append("PromotionHeaderEntity").append(')')
        }
}
