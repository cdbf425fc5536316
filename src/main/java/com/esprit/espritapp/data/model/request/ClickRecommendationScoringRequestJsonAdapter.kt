/*
 * Reads and writes a ClickRecommendationScoringRequest as a JSON object with the single key
 * productId, skipping any other keys on input. A null or missing productId makes fromJson throw,
 * and toJson throws for a null request instead of writing JSON null.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClickRecommendationScoringRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClickRecommendationScoringRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId")

    private val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "productId")

    override fun fromJson(reader: JsonReader): ClickRecommendationScoringRequest {
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value replaces the earlier one.
                0 -> productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be known once the whole object is read, so this check sits after
        // endObject.
        return ClickRecommendationScoringRequest(
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClickRecommendationScoringRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    override fun toString(): String {
        // 55 matches the output length: the 21-character prefix, 33 for the class name and the
        // closing parenthesis.
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("ClickRecommendationScoringRequest").append(')')
        }
    }
}
