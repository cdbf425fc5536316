/*
 * Converts SearchResultWorldEntity to and from a JSON object with keys name, count and id, using
 * per-field adapters from the given Moshi. fromJson collects keys in any order, skipping unknown
 * ones, then builds the entity; toJson writes all three keys in a fixed order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultWorldEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultWorldEntity>() {
    /**
     * Position in this list is the index selectName returns, matching the 0, 1 and 2 branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "count", "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun fromJson(reader: JsonReader): SearchResultWorldEntity {
        reader.beginObject()
        // Locals start null so that a key absent from the input can be detected after the loop.
        var name: String? = null
        var count: Int? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, while a missing key is
                // reported later as missingProperty.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)

                1 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                    "count", reader)

                // Null and absent id both leave it null.
                2 -> id = idAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"a"} ends the loop with count still null and throws missingProperty
        // for count.
        return SearchResultWorldEntity(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultWorldEntity?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which handles null before this adapter
            // is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SearchResultWorldEntity").append(')')
    }
}
