/*
 * Maps PromotionEntity to a JSON object with the keys code and descriptionText, both required
 * strings. Reading stores each matched value in a local, skips any unrecognised key, and checks
 * that both keys were seen only after the closing brace. Writing needs a non-null value and emits
 * the two keys in a fixed order. The same String adapter decodes and encodes both fields.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromotionEntity>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "descriptionText",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    override fun fromJson(reader: JsonReader): PromotionEntity? {
        reader.beginObject()
        var code: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    code =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)
                // The local is called description, but both the property and JSON names given to
                // the error are descriptionText, which is the property toJson reads.
                1 ->
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("descriptionText", "descriptionText", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PromotionEntity(
            code ?: throw Util.missingProperty("code", "code", reader),
            description ?: throw Util.missingProperty("descriptionText", "descriptionText", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PromotionEntity?,
    ) {
        // Null is rejected rather than written as JSON null; callers that need to encode a
        // nullable PromotionEntity must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("descriptionText")
        stringAdapter.toJson(writer, value.descriptionText)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            // A capacity of 37 fits the result exactly: 21 characters of prefix, 15 of type name
            // and 1 closing parenthesis.
            append("GeneratedJsonAdapter(").append("PromotionEntity").append(')')
        }
}
