/*
 * Reads and writes ViewRecommendationsScoringRequest as a JSON object holding a single
 * "commaSeparatedIds" string. fromJson walks the object's keys, keeps the value of that key and
 * skips every other key with its value. It then requires the string to be present. toJson rejects
 * a null request and writes the one field.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ViewRecommendationsScoringRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ViewRecommendationsScoringRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "commaSeparatedIds")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "commaSeparatedIds")

    override fun fromJson(reader: JsonReader): ViewRecommendationsScoringRequest {
        reader.beginObject()
        var commaSeparatedIds: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull here. If the key repeats, the last value is
                // kept.
                0 -> commaSeparatedIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commaSeparatedIds",
                    "commaSeparatedIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after endObject, so a missing key is reported once the whole object
        // has been read.
        return ViewRecommendationsScoringRequest(
            commaSeparatedIds = commaSeparatedIds ?: throw
                Util.missingProperty("commaSeparatedIds", "commaSeparatedIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewRecommendationsScoringRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commaSeparatedIds")
        stringAdapter.toJson(writer, value_.commaSeparatedIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ViewRecommendationsScoringRequest").append(')')
    }
}
