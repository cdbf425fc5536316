/*
 * Converts SizeAndFitEntity to and from a JSON object with the keys "referenceSize" and
 * "information". fromJson collects values into locals while walking the object, then builds the
 * entity after it closes. The map is required and non-null, while referenceSize may be absent or
 * null.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SizeAndFitEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SizeAndFitEntity>() {
    private val options = JsonReader.Options.of("referenceSize", "information")
    private val referenceSizeAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "referenceSize")
    private val informationAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "information"
    )

    override fun fromJson(reader: JsonReader): SizeAndFitEntity {
        var referenceSize: String? = null
        var information: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised name returns -1, and its value is skipped so the reader stays
            // aligned; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> referenceSize = referenceSizeAdapter.fromJson(reader)
                1 -> information = informationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("information", "information", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing "information" key throws here, after endObject, whereas an explicit JSON null
        // already failed inside the loop.
        return SizeAndFitEntity(
            referenceSize, information ?: throw Util.missingProperty("information", "information", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SizeAndFitEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("referenceSize")
        referenceSizeAdapter.toJson(writer, value_.referenceSize)
        writer.name("information")
        informationAdapter.toJson(writer, value_.information)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 matches the result length: 21 characters of "GeneratedJsonAdapter(", 16 of
        // the type name and the closing parenthesis.
        return StringBuilder(38).run {
            append("GeneratedJsonAdapter(")
            append("SizeAndFitEntity")
            append(')')
            toString()
        }
    }
}
