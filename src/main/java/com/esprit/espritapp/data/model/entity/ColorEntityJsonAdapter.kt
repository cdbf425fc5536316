/*
 * Reads and writes ColorEntity as a JSON object whose colourId key maps to id and colourThumb maps
 * to thumbUrl. Values collect in nullable locals during one pass over the object, unknown keys are
 * skipped, and the entity is built after endObject. Only colourId is required; a missing colourId
 * throws missingProperty at that point.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ColorEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ColorEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("colourId", "colourThumb")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * This delegate is nullable, so colourThumb may be null or absent and thumbUrl then stays null
     * without error, unlike colourId, which throws on null.
     */
    private val thumbUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "thumbUrl")

    public override fun fromJson(reader: JsonReader): ColorEntity {
        var id: String? = null
        var thumbUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "colourId",
                        reader)

                1 -> thumbUrl = thumbUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ColorEntity(
            id = id ?: throw Util.missingProperty("id", "colourId", reader),
            thumbUrl = thumbUrl,
        )
    }

    /**
     * A null entity is rejected, but a null thumbUrl is still passed to the nullable delegate
     * under the colourThumb key.
     */
    public override fun toJson(writer: JsonWriter, value_: ColorEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colourId")
        idAdapter.toJson(writer, value_.id)
        writer.name("colourThumb")
        thumbUrlAdapter.toJson(writer, value_.thumbUrl)
        writer.endObject()
    }

    /**
     * 33 is the label length: 21 prefix characters, 11 for the entity name and one closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ColorEntity").append(')')
        }
}
