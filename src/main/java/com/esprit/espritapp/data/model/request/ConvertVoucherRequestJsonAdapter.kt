/*
 * Reads and writes a ConvertVoucherRequest as a JSON object whose only mapped key is code. Unknown
 * keys are skipped while reading, and the request is built only after the object closes so that a
 * missing code can be reported.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConvertVoucherRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConvertVoucherRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): ConvertVoucherRequest {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for code fails here with unexpectedNull, which is distinct from the
                // missingProperty error raised when the key never appears.
                0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConvertVoucherRequest(
                code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    /**
     * A null value throws rather than writing null; callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ConvertVoucherRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 = 21 + 21 + 1, the exact output length.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ConvertVoucherRequest").append(')')
        }
    }
}
