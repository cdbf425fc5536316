/*
 * Reads and writes BasketCouponRequest as a JSON object whose one recognized key is "code", with
 * the string itself handled by a Moshi String adapter. fromJson records code and skips any other
 * key. It throws after endObject if code never appeared or was null. toJson emits exactly that
 * key.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BasketCouponRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BasketCouponRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BasketCouponRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): BasketCouponRequest {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty string is accepted as a code; only a JSON null is rejected here.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input {} reaches this point with code still null, so missingProperty throws naming
        // "code".
        return BasketCouponRequest(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BasketCouponRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
