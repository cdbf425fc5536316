/*
 * Reads and writes BackInStockRequest as a JSON object with keys "email" and "productID", both
 * handled by one String adapter from Moshi. fromJson gathers each key into a nullable local and
 * skips unknown keys. Only after endObject does it check that both were present, throwing if
 * either is missing or null. toJson writes email, then productID.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackInStockRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackInStockRequest>() {
    /**
     * Names match exactly, so "productId" with a lowercase d is treated as unknown and skipped,
     * which leaves productId missing and makes fromJson throw.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "productID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BackInStockRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): BackInStockRequest {
        var email: String? = null
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                }
                1 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                            "productID", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Email is checked before product id, so when both are absent the error names email.
        return BackInStockRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BackInStockRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("productID")
        stringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }
}
