/*
 * Reads and writes ProductAdditionalDataEntity as JSON with Moshi, mapping the keys productType,
 * colours, optionItems, canBeAddedToWishList and sizeChartURL onto the entity's properties. The
 * constructor builds one delegate adapter per property from the given Moshi, and both directions
 * route every value through those delegates. fromJson collects values into nullable locals while
 * streaming the object, then builds the entity only if the four required values were seen;
 * sizeChartUrl alone may stay null. toJson writes the same five keys, so fromJson can read its
 * output back.
 */
package com.esprit.espritapp.data.model.entity

import types.ProductType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductAdditionalDataEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductAdditionalDataEntity>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, from
     * productType at 0 to sizeChartURL at 4, so reordering the list without the when branches
     * sends values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("productType",
                    "colours",
                    "optionItems",
                    "canBeAddedToWishList",
                    "sizeChartURL")

    private val productTypeAdapter: JsonAdapter<ProductType> =
            moshi.adapter<ProductType>(ProductType::class.java, emptySet(), "productType")

    private val colorsAdapter: JsonAdapter<List<ColorDataEntity>> =
            moshi.adapter<List<ColorDataEntity>>(Types.newParameterizedType(List::class.java,
            ColorDataEntity::class.java), emptySet(), "colors")

    private val optionItemsAdapter: JsonAdapter<List<ProductOptionEntity>> =
            moshi.adapter<List<ProductOptionEntity>>(Types.newParameterizedType(List::class.java,
            ProductOptionEntity::class.java), emptySet(), "options")

    private val wishlistAvailableAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "wishlistAvailable")

    /**
     * Declared nullable because sizeChartUrl is the one property that fromJson neither null-checks
     * nor requires.
     */
    private val sizeChartUrlAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "sizeChartUrl")

    override fun fromJson(reader: JsonReader): ProductAdditionalDataEntity {
        // Each local stays null until its key is read, and a key repeated in the input overwrites
        // the earlier value.
        var productType: ProductType? = null
        var colors: List<ColorDataEntity>? = null
        var options: List<ProductOptionEntity>? = null
        var wishlistAvailable: Boolean? = null
        var sizeChartUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matched name in options, or -1 for any other key.
            when (reader.selectName(this.options)) {
                0 -> {
                    productType = productTypeAdapter.fromJson(reader)
                    // A JSON null for a required key fails here at once, naming both the property
                    // and the JSON key.
                    if (productType == null) {
                        throw Util.unexpectedNull("productType", "productType", reader)
                    }
                }
                1 -> {
                    colors = colorsAdapter.fromJson(reader)
                    if (colors == null) {
                        throw Util.unexpectedNull("colors", "colours", reader)
                    }
                }
                2 -> {
                    options = optionItemsAdapter.fromJson(reader)
                    if (options == null) {
                        throw Util.unexpectedNull("options_", "optionItems", reader)
                    }
                }
                3 -> {
                    wishlistAvailable = wishlistAvailableAdapter.fromJson(reader)
                    if (wishlistAvailable == null) {
                        throw Util.unexpectedNull("wishlistAvailable", "canBeAddedToWishList",
                                reader)
                    }
                }
                // No check here, so an explicit null and a missing key both leave sizeChartUrl
                // null.
                4 -> sizeChartUrl = sizeChartUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after the whole object has been read. Example:
        // {"productType":…,"colours":[]} passes the first two checks and then fails on
        // optionItems.
        if (productType == null) {
            throw Util.missingProperty("productType", "productType", reader)
        }
        if (colors == null) {
            throw Util.missingProperty("colors", "colours", reader)
        }
        if (options == null) {
            throw Util.missingProperty("options_", "optionItems", reader)
        }
        if (wishlistAvailable == null) {
            throw Util.missingProperty("wishlistAvailable", "canBeAddedToWishList", reader)
        }
        return ProductAdditionalDataEntity(
                productType = productType,
                colors = colors,
                options = options,
                wishlistAvailable = wishlistAvailable,
                sizeChartUrl = sizeChartUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductAdditionalDataEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names, in the same order as the option table.
        writer.beginObject()
        writer.name("productType")
        productTypeAdapter.toJson(writer, value_.productType)
        writer.name("colours")
        colorsAdapter.toJson(writer, value_.colors)
        writer.name("optionItems")
        optionItemsAdapter.toJson(writer, value_.options)
        writer.name("canBeAddedToWishList")
        wishlistAvailableAdapter.toJson(writer, value_.wishlistAvailable)
        writer.name("sizeChartURL")
        sizeChartUrlAdapter.toJson(writer, value_.sizeChartUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact length of the result: 21 for the prefix, 27 for the class name and 1 for
        // the parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("ProductAdditionalDataEntity")
            append(')')
        }
    }
}
