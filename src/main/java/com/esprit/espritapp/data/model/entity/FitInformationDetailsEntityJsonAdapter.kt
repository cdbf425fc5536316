/*
 * Converts FitInformationDetailsEntity to and from a JSON object with the required string keys
 * "label" and "value". fromJson fills a local for each key as selectName matches options and skips
 * unknown keys. It builds the entity after endObject, throwing if either key was missing or null.
 * toJson writes both keys in that order with the shared stringAdapter.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FitInformationDetailsEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FitInformationDetailsEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "label")

    public override fun fromJson(reader: JsonReader): FitInformationDetailsEntity {
        var label: String? = null
        var value__: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // The local is named value__, and error reports pair that name with the JSON key
                // "value", so a null here is reported against value__.
                1 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"label":"Fit"} throws missingProperty for value__, since only label was
        // filled.
        return FitInformationDetailsEntity(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value__ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FitInformationDetailsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("FitInformationDetailsEntity").append(')')
        }
}
