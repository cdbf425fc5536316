/*
 * Reads and writes ArticleEntity as a JSON object with seven named properties. Each property goes
 * through a delegate adapter that is taken from the Moshi instance at construction. fromJson walks
 * the object once and matches each name against options by index. It keeps the latest value per
 * property in local variables, then builds the entity after endObject. It fails if any of ean,
 * size, colorId or orderable was absent or null. toJson writes all seven names in a fixed order
 * from a non-null entity.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for ArticleEntity
 */
class ArticleEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleEntity>() {

    /**
     * The index order here is what selectName returns, so case 0 is ean and case 6 is orderable;
     * reordering the names requires renumbering the when branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "ean",
                    "size",
                    "colorId",
                    "priceFormatted",
                    "price",
                    "backInStockAllowed",
                    "orderable",
            )

    /**
     * Shared by ean, size and colorId; those branches reject a JSON null themselves by throwing
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "ean")

    private val priceFormattedAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "priceFormatted")

    /**
     * Uses the boxed Float type so that a JSON null can come back as null instead of failing.
     */
    private val priceAdapter: JsonAdapter<Float?> =
            moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "price")

    private val backInStockAllowedAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(
                    Boolean::class.javaObjectType,
                    emptySet(),
                    "backInStockAllowed",
            )

    private val orderableAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(
                    Boolean::class.java,
                    emptySet(),
                    "orderable",
            )

    override fun fromJson(reader: JsonReader): ArticleEntity {
        var ean: String? = null
        var size: String? = null
        var colorId: String? = null
        var priceFormatted: String? = null
        var price: Float? = null
        var backInStockAllowed: Boolean? = null
        // Each local stays null until its name is read, which is how a missing property is
        // detected after the loop; a repeated name simply overwrites the earlier value.
        var orderable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ean = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ean", "ean", reader)
                }
                1 -> {
                    size = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                }
                2 -> {
                    colorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorId", "colorId", reader)
                }
                3 -> {
                    // Optional: a JSON null and an absent key both leave priceFormatted null.
                    priceFormatted = priceFormattedAdapter.fromJson(reader)
                }
                4 -> {
                    price = priceAdapter.fromJson(reader)
                }
                5 -> {
                    backInStockAllowed = backInStockAllowedAdapter.fromJson(reader)
                }
                6 -> {
                    orderable = orderableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderable", "orderable", reader)
                }

                -1 -> {
                    // Unknown property, skip it.
                    reader.skipName()
                    // skipName drops the unmatched name and skipValue discards its value,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required properties throw only here, after the whole object is consumed; for
        // example {"ean":"1","size":"M","colorId":"2"} fails with missingProperty for orderable.
        return ArticleEntity(
                ean = ean ?: throw Util.missingProperty("ean", "ean", reader),
                size = size ?: throw Util.missingProperty("size", "size", reader),
                colorId = colorId ?: throw Util.missingProperty("colorId", "colorId", reader),
                priceFormatted = priceFormatted,
                price = price,
                backInStockAllowed = backInStockAllowed,
                orderable = orderable ?: throw Util.missingProperty("orderable", "orderable", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleEntity?) {
        if (value == null) {
            // A null entity is refused rather than written as JSON null, so callers that need
            // nulls must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ean")
        stringAdapter.toJson(writer, value.ean)
        writer.name("size")
        stringAdapter.toJson(writer, value.size)
        writer.name("colorId")
        stringAdapter.toJson(writer, value.colorId)
        writer.name("priceFormatted")
        priceFormattedAdapter.toJson(writer, value.priceFormatted)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("backInStockAllowed")
        backInStockAllowedAdapter.toJson(writer, value.backInStockAllowed)
        writer.name("orderable")
        orderableAdapter.toJson(writer, value.orderable)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleEntity)"
    }
}
