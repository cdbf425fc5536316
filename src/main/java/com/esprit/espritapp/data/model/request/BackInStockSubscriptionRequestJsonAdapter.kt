/*
 * Reads and writes BackInStockSubscriptionRequest as a JSON object whose only known key is
 * "email", using a String adapter from Moshi. fromJson skips every other key and throws if email
 * is absent or null; toJson writes just that key.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackInStockSubscriptionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackInStockSubscriptionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("BackInStockSubscriptionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): BackInStockSubscriptionRequest {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With input {"email":"a","email":"b"} the second value replaces the first, so the
            // result holds "b".
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects and arrays, so an unknown key with
                    // any value leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BackInStockSubscriptionRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BackInStockSubscriptionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
