/*
 * Reads and writes PayloadEntity as a JSON object with one field, "exp", and hands the number
 * itself to a Long adapter taken from Moshi. fromJson walks the object's names and keeps the last
 * "exp" value it sees. It skips unknown names and builds the entity only after the object closes,
 * so a missing or null "exp" throws. toJson always writes exactly that one field.
 */
package com.esprit.espritapp.data.model.entity.authorization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayloadEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayloadEntity>() {
    /**
     * selectName returns index 0 for "exp" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exp")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expirationTimeSeconds")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PayloadEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): PayloadEntity {
        var expirationTimeSeconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expirationTimeSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationTimeSeconds",
                            "exp", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "exp" leaves the local null, so this elvis throws instead of building an
        // entity.
        return PayloadEntity(
            expirationTimeSeconds = expirationTimeSeconds ?: throw Util.missingProperty("expirationTimeSeconds",
                    "exp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayloadEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exp")
        longAdapter.toJson(writer, value_.expirationTimeSeconds)
        writer.endObject()
    }
}
