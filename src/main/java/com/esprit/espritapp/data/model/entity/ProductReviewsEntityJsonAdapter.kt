/*
 * Converts ProductReviewsEntity to and from a JSON object holding a reviews array, an integer
 * reviewAmount and a float ratingAverage. Each field gets its own adapter from the Moshi instance
 * at construction. The list adapter is built from a List<ReviewEntity> parameterized type, so each
 * element is decoded by whatever adapter Moshi holds for ReviewEntity. fromJson collects the
 * values in any key order and builds the entity only once all three are present. toJson writes
 * them back as reviews, reviewAmount, ratingAverage.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductReviewsEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductReviewsEntity>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "reviews",
            "reviewAmount",
            "ratingAverage",
        )

    /**
     * The JSON key is reviews while the entity property is reviewEntities; both names appear in
     * error messages, so a failure can be traced from either side.
     */
    private val listAdapter: JsonAdapter<List<ReviewEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ReviewEntity::class.java,
            ),
            emptySet(),
            "reviewEntities",
        )

    private val reviewAmountAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "reviewAmount",
        )

    private val ratingAverageAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.java,
            emptySet(),
            "ratingAverage",
        )

    override fun fromJson(reader: JsonReader): ProductReviewsEntity? {
        reader.beginObject()
        var reviewEntities: List<ReviewEntity>? = null
        var reviewAmount: Int? = null
        var ratingAverage: Float? = null
        // Keys may arrive in any order, and a key seen twice keeps its last value. Unknown keys
        // are skipped together with their values, including nested arrays or objects.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    reviewEntities =
                        listAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reviewEntities", "reviews", reader)
                1 ->
                    reviewAmount =
                        reviewAmountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reviewAmount", "reviewAmount", reader)
                2 ->
                    ratingAverage =
                        ratingAverageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ratingAverage", "ratingAverage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are checked left to right, so an empty object fails on reviews before the
        // other two are looked at. An empty reviews array is accepted, since only null is
        // rejected.
        return ProductReviewsEntity(
            reviewEntities ?: throw Util.missingProperty("reviewEntities", "reviews", reader),
            reviewAmount ?: throw Util.missingProperty("reviewAmount", "reviewAmount", reader),
            ratingAverage ?: throw Util.missingProperty("ratingAverage", "ratingAverage", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProductReviewsEntity?,
    ) {
        // Null is refused rather than written as JSON null; to encode a nullable value, callers
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reviews")
        listAdapter.toJson(writer, value.reviewEntities)
        writer.name("reviewAmount")
        reviewAmountAdapter.toJson(writer, value.reviewAmount)
        writer.name("ratingAverage")
        ratingAverageAdapter.toJson(writer, value.ratingAverage)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("ProductReviewsEntity").append(')')
        }
}
