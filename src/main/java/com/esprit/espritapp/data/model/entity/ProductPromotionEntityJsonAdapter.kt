/*
 * Reads and writes ProductPromotionEntity as a JSON object with the keys promotionCode and
 * message, both required non-null strings. fromJson walks the object once, matching each key
 * against options and filling local variables. It builds the entity only after endObject, so a
 * null or missing key fails with an exception that names both the Kotlin property and the JSON
 * key. toJson writes the same two keys in a fixed order through the one shared String adapter.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductPromotionEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductPromotionEntity>() {
    /**
     * The position in this list is the index that selectName returns, so the when branches 0 and 1
     * below depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "promotionCode",
            "message",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    override fun fromJson(reader: JsonReader): ProductPromotionEntity? {
        reader.beginObject()
        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key promotionCode fills the property code, so both names go into the
                // error; a JSON null throws at once rather than waiting for the missing-key check.
                0 ->
                    code =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "promotionCode", reader)
                1 ->
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ProductPromotionEntity(
            code ?: throw Util.missingProperty("code", "promotionCode", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProductPromotionEntity?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotionCode")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            // The capacity of 44 is the exact length of the result: 21 characters for the prefix,
            // 22 for ProductPromotionEntity and 1 for the closing parenthesis.
            append("GeneratedJsonAdapter(").append("ProductPromotionEntity").append(')')
        }
}
