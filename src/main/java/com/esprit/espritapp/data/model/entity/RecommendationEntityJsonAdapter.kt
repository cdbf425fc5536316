/*
 * Turns a recommendation JSON object into a RecommendationEntity and back. Six keys (colorId,
 * styleId, styleName, price, imageUrl, productId) are required and non-null, while
 * stockKeepingUnit may be null or absent. Five of the string fields share stringAdapter, price
 * goes to the adapter Moshi supplies for PriceEntity, and stockKeepingUnit has its own String
 * adapter. fromJson gathers values in locals in whatever order the keys arrive, then passes all
 * seven to the constructor by position, so the argument order must follow the entity's
 * constructor.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecommendationEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendationEntity>() {
    /**
     * Indices 0 to 6 returned by selectName follow this order, and the when branches below are
     * keyed to them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "colorId",
            "styleId",
            "styleName",
            "price",
            "imageUrl",
            "productId",
            "stockKeepingUnit",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "colorId",
        )

    private val priceAdapter: JsonAdapter<PriceEntity> =
        moshi.adapter(
            PriceEntity::class.java,
            emptySet(),
            "price",
        )

    private val stockKeepingUnitAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "stockKeepingUnit",
        )

    override fun fromJson(reader: JsonReader): RecommendationEntity? {
        reader.beginObject()
        var colorId: String? = null
        var styleId: String? = null
        var styleName: String? = null
        var price: PriceEntity? = null
        var imageUrl: String? = null
        var productId: String? = null
        var stockKeepingUnit: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    colorId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("colorId", "colorId", reader)
                // The JSON key styleId belongs to the entity property styleNumber, so errors name
                // both, and toJson reads value.styleNumber.
                1 ->
                    styleId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("styleNumber", "styleId", reader)
                2 ->
                    styleName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("styleName", "styleName", reader)
                3 ->
                    price =
                        priceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("price", "price", reader)
                4 ->
                    imageUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                5 ->
                    productId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productId", "productId", reader)
                // Unlike the other branches, this one stores a null result as is, and a missing
                // key leaves the local null; either way the constructor receives null.
                6 ->
                    stockKeepingUnit =
                        stockKeepingUnitAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required values are checked left to right, so when several keys are missing the error
        // names the first absent one among colorId, styleId, styleName, price, imageUrl and
        // productId.
        return RecommendationEntity(
            colorId ?: throw Util.missingProperty("colorId", "colorId", reader),
            styleId ?: throw Util.missingProperty("styleNumber", "styleId", reader),
            styleName ?: throw Util.missingProperty("styleName", "styleName", reader),
            price ?: throw Util.missingProperty("price", "price", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            stockKeepingUnit,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RecommendationEntity?,
    ) {
        // Null is refused here instead of being written; wrapping the adapter with nullSafe() is
        // the way to write a nullable RecommendationEntity.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all seven keys in the options order, taking styleId from the styleNumber property
        // and passing stockKeepingUnit through even when it is null.
        writer.beginObject()
        writer.name("colorId")
        stringAdapter.toJson(writer, value.colorId)
        writer.name("styleId")
        stringAdapter.toJson(writer, value.styleNumber)
        writer.name("styleName")
        stringAdapter.toJson(writer, value.styleName)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("stockKeepingUnit")
        stockKeepingUnitAdapter.toJson(writer, value.stockKeepingUnit)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            // A capacity of 42 is the exact output length: 21 for the prefix, 20 for
            // RecommendationEntity and 1 for the parenthesis.
            append("GeneratedJsonAdapter(").append("RecommendationEntity").append(')')
        }
}
