/*
 * Converts StampEntity to and from a JSON object keyed "text", "textColour" and
 * "backgroundColour". fromJson collects values in locals while walking the object and constructs
 * the entity after it closes, and toJson writes the three keys in that order. Only text is
 * required; both colour values may be absent or null.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StampEntityJsonAdapter(moshi: Moshi) : JsonAdapter<StampEntity>() {
    private val options = JsonReader.Options.of("text", "textColour", "backgroundColour")
    private val textAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
    /**
     * One nullable String adapter serves both colour keys, for reading and writing alike.
     */
    private val colorAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "textColor")

    override fun fromJson(reader: JsonReader): StampEntity {
        var text: String? = null
        var textColor: String? = null
        var backgroundColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "text"; an explicit JSON null throws immediately, while an absent key
                // throws only at construction below.
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> textColor = colorAdapter.fromJson(reader)
                2 -> backgroundColor = colorAdapter.fromJson(reader)
                -1 -> {
                    // Names outside the three options are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return StampEntity(
            text ?: throw Util.missingProperty("text", "text", reader),
            textColor,
            backgroundColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: StampEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("textColour")
        colorAdapter.toJson(writer, value_.textColor)
        writer.name("backgroundColour")
        colorAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(33).run {
            append("GeneratedJsonAdapter(")
            append("StampEntity")
            append(')')
            toString()
        }
    }
}
