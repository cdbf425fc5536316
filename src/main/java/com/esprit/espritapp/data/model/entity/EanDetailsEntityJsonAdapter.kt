/*
 * Converts EanDetailsEntity to and from a JSON object with three string keys. fromJson loops over
 * the object's names and uses selectName against options to pick which local to fill. It skips
 * unknown keys together with their values and builds the entity only after every key has been seen
 * with a non-null value. toJson writes all three keys in the same order, and one stringAdapter
 * serves every field.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EanDetailsEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EanDetailsEntity>() {
    /**
     * The position in this list is the index selectName returns; 0, 1 and 2 map to styleNumber,
     * colorNumber and size below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("styleNumber", "colorNumber", "size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "styleNumber")

    public override fun fromJson(reader: JsonReader): EanDetailsEntity {
        var styleNumber: String? = null
        var colorNumber: String? = null
        var size: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> styleNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleNumber",
                    "styleNumber", reader)

                1 -> colorNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorNumber",
                    "colorNumber", reader)

                2 -> size = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of the unknown key must be consumed as well, or the next
                    // hasNext/selectName call would land on that value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicate key in the input just overwrites the earlier local, so the last occurrence
        // wins; a key that never appeared throws here.
        return EanDetailsEntity(
            styleNumber = styleNumber ?: throw Util.missingProperty("styleNumber", "styleNumber", reader),
            colorNumber = colorNumber ?: throw Util.missingProperty("colorNumber", "colorNumber", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EanDetailsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("styleNumber")
        stringAdapter.toJson(writer, value_.styleNumber)
        writer.name("colorNumber")
        stringAdapter.toJson(writer, value_.colorNumber)
        writer.name("size")
        stringAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("EanDetailsEntity").append(')')
        }
}
