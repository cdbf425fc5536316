/*
 * Reads and writes StartPageUrlEntity as a one-key JSON object {"path": ...}. The path is
 * required, so fromJson throws when the key is absent or null, and toJson writes the single key
 * back.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartPageUrlEntityJsonAdapter(moshi: Moshi) : JsonAdapter<StartPageUrlEntity>() {
    private val options = JsonReader.Options.of("path")
    private val pathAdapter = moshi.adapter<String>(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): StartPageUrlEntity {
        var path: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here, naming both the property and the JSON key, "path".
                0 -> path = pathAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                -1 -> {
                    // Other keys are skipped, so an object with extra keys still decodes.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The missing-key check runs after endObject, so an empty object {} fails here.
        return StartPageUrlEntity(
            path ?: throw Util.missingProperty("path", "path", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartPageUrlEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("path")
        pathAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).run {
            append("GeneratedJsonAdapter(")
            append("StartPageUrlEntity")
            append(')')
            toString()
        }
    }
}
