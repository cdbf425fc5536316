/*
 * Converts ProductOptionEntity to and from JSON for Moshi, translating the keys optionItemType and
 * optionValues into the type and values properties. Two delegate adapters, created once from the
 * given Moshi, parse and write the type and the list of ProductOptionValueEntity. Both keys are
 * required: fromJson fails on a JSON null as soon as it reads one, and on an absent key once the
 * object has closed. It skips unknown keys.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductOptionEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductOptionEntity>() {
    /**
     * Index 0 is optionItemType and index 1 is optionValues, and the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionItemType", "optionValues")

    private val typeAdapter: JsonAdapter<OptionItemType> =
            moshi.adapter<OptionItemType>(OptionItemType::class.java, emptySet(), "type")

    /**
     * Types.newParameterizedType supplies the element type, so Moshi can resolve the adapter for
     * each ProductOptionValueEntity in the list.
     */
    private val valuesAdapter: JsonAdapter<List<ProductOptionValueEntity>> =
            moshi.adapter<List<ProductOptionValueEntity>>(Types.newParameterizedType(List::class.java,
            ProductOptionValueEntity::class.java), emptySet(), "values")

    override fun fromJson(reader: JsonReader): ProductOptionEntity {
        var type: OptionItemType? = null
        var values: List<ProductOptionValueEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "optionItemType", reader)
                    }
                }
                1 -> {
                    values = valuesAdapter.fromJson(reader)
                    if (values == null) {
                        throw Util.unexpectedNull("values", "optionValues", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"optionValues":[]} reads the list, but type is still null at this point, so
        // the call fails and names optionItemType.
        if (type == null) {
            throw Util.missingProperty("type", "optionItemType", reader)
        }
        if (values == null) {
            throw Util.missingProperty("values", "optionValues", reader)
        }
        return ProductOptionEntity(
                type = type,
                values = values
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductOptionEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionItemType")
        typeAdapter.toJson(writer, value_.type)
        writer.name("optionValues")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is 21 for the prefix, plus 19 for the class name, plus 1 for the parenthesis, which
        // is the exact final length.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("ProductOptionEntity")
            append(')')
        }
    }
}
