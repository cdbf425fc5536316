/*
 * Converts ColorDefinitionEntity to and from a JSON object with the keys hex and css, both
 * required strings. fromJson collects values in nullable locals while scanning the object, skips
 * unknown keys, and builds the entity after endObject. toJson writes the two keys in a fixed order
 * and rejects a null entity.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ColorDefinitionEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ColorDefinitionEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hex", "css")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "hex")

    /**
     * A JSON null for either key throws unexpectedNull at once, while a key that never appears
     * throws missingProperty only after the object is closed; if a key is repeated, its last value
     * is kept.
     */
    public override fun fromJson(reader: JsonReader): ColorDefinitionEntity {
        var hex: String? = null
        var css: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hex",
                        "hex", reader)

                1 -> css = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("css", "css",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ColorDefinitionEntity(
            hex = hex ?: throw Util.missingProperty("hex", "hex", reader),
            css = css ?: throw Util.missingProperty("css", "css", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ColorDefinitionEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hex")
        stringAdapter.toJson(writer, value_.hex)
        writer.name("css")
        stringAdapter.toJson(writer, value_.css)
        writer.endObject()
    }

    /**
     * 43 is the label length: 21 prefix characters, plus 21 for the entity name, plus the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ColorDefinitionEntity").append(')')
        }
}
