/*
 * Converts StyleColorEntity to and from a JSON object with seven keys, using seven parallel locals
 * to collect values in the read loop. colourId and colourName are required and non-null. The
 * thumbnail and product strings and the two flags may be absent or null. Only three adapters are
 * held, each shared by every field of its kind, and toJson writes all seven keys in options order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StyleColorEntityJsonAdapter(moshi: Moshi) : JsonAdapter<StyleColorEntity>() {
    /**
     * Indexes follow this list, from 0 for articleThumb through 6 for comingSoon, and the when
     * branches below must match them. Reordering here without renumbering those branches would put
     * values in the wrong field.
     */
    private val options = JsonReader.Options.of(
        "articleThumb", "colourId", "colourName", "colourThumb", "productId", "availability", "comingSoon"
    )
    private val optionalStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "articleThumb")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Uses Boolean's boxed Java type so a flag can decode as null; the same adapter is reused for
     * both availability and comingSoon.
     */
    private val availabilityAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "availability")

    override fun fromJson(reader: JsonReader): StyleColorEntity {
        var thumb: String? = null
        var id: String? = null
        var name: String? = null
        var colourThumb: String? = null
        var productId: String? = null
        var availability: Boolean? = null
        var comingSoon: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> thumb = optionalStringAdapter.fromJson(reader)
                // The exception names the Kotlin property first and the JSON key second, for
                // example "id" read from "colourId".
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "colourId", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "colourName", reader)
                3 -> colourThumb = optionalStringAdapter.fromJson(reader)
                4 -> productId = optionalStringAdapter.fromJson(reader)
                5 -> availability = availabilityAdapter.fromJson(reader)
                6 -> comingSoon = availabilityAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Required values are checked in argument order, so when both are missing the error
        // reports "colourId" first.
        return StyleColorEntity(
            thumb,
            id ?: throw Util.missingProperty("id", "colourId", reader),
            name ?: throw Util.missingProperty("name", "colourName", reader),
            colourThumb,
            productId,
            availability,
            comingSoon
        )
    }

    override fun toJson(writer: JsonWriter, value_: StyleColorEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("articleThumb")
        optionalStringAdapter.toJson(writer, value_.articleThumb)
        writer.name("colourId")
        stringAdapter.toJson(writer, value_.colourId)
        writer.name("colourName")
        stringAdapter.toJson(writer, value_.colourName)
        writer.name("colourThumb")
        optionalStringAdapter.toJson(writer, value_.colourThumb)
        writer.name("productId")
        optionalStringAdapter.toJson(writer, value_.productId)
        // Null flags are still passed to the adapter; whether the pair appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("availability")
        availabilityAdapter.toJson(writer, value_.availability)
        writer.name("comingSoon")
        availabilityAdapter.toJson(writer, value_.comingSoon)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(38).run {
            append("GeneratedJsonAdapter(")
            append("StyleColorEntity")
            append(')')
            toString()
        }
    }
}
