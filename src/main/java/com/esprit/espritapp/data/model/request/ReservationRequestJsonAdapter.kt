/*
 * Reads and writes ReservationRequest as a JSON object with two required string fields,
 * "productId" and "storeId". Both fields go through one shared String adapter. fromJson keeps each
 * match in a nullable local, skips unknown keys, and checks that both were present only after
 * endObject. toJson writes productId and then storeId, and it rejects a null request.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationRequest>() {
    /**
     * selectName returns 0 for "productId", 1 for "storeId", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "storeId")

    /**
     * One adapter serves both fields because each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "productId"
    )

    override fun fromJson(reader: JsonReader): ReservationRequest {
                reader.beginObject()
        var productId: String? = null
        var storeId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId", "productId", reader
                )
                // A JSON null for storeId throws at once; a storeId key that never appears is
                // reported after the loop instead.
                1 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "storeId", "storeId", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in source order, so if both keys are missing the error names
        // productId.
        return ReservationRequest(
            productId = productId ?: throw Util.missingProperty(
                "productId", "productId", reader
            ),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        )
    }

    /**
     * Null input is rejected; use nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: ReservationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReservationRequest").append(')')
    }
}
