/*
 * Converts ProductOptionValueEntity to and from JSON for Moshi; the key optionValueId stands for
 * the valueId property, while label and ean keep their names. One String adapter from the given
 * Moshi serves all three properties. fromJson fills three nullable locals while streaming the
 * object and builds the entity only once all three are non-null. toJson writes the keys in the
 * same order as the option table.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductOptionValueEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductOptionValueEntity>() {
    /**
     * selectName yields 0 for optionValueId, 1 for label and 2 for ean, and the when in fromJson
     * relies on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("optionValueId", "label", "ean")

    /**
     * Shared by all three properties because each is a String; the name passed is valueId even
     * though label and ean use this adapter too.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "valueId")

    override fun fromJson(reader: JsonReader): ProductOptionValueEntity {
        var valueId: String? = null
        var label: String? = null
        var ean: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    valueId = stringAdapter.fromJson(reader)
                    // A JSON null on any of the three keys fails at once, while an empty string is
                    // accepted as a value.
                    if (valueId == null) {
                        throw Util.unexpectedNull("valueId", "optionValueId", reader)
                    }
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                2 -> {
                    ean = stringAdapter.fromJson(reader)
                    if (ean == null) {
                        throw Util.unexpectedNull("ean", "ean", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"optionValueId":"a","label":"b"} leaves ean null, so the third check throws a
        // missing-property error that names ean.
        if (valueId == null) {
            throw Util.missingProperty("valueId", "optionValueId", reader)
        }
        if (label == null) {
            throw Util.missingProperty("label", "label", reader)
        }
        if (ean == null) {
            throw Util.missingProperty("ean", "ean", reader)
        }
        return ProductOptionValueEntity(
                valueId = valueId,
                label = label,
                ean = ean
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductOptionValueEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionValueId")
        stringAdapter.toJson(writer, value_.valueId)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("ean")
        stringAdapter.toJson(writer, value_.ean)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is 21 for the prefix, plus 24 for the class name, plus 1 for the parenthesis, which
        // is the exact length of the result.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("ProductOptionValueEntity")
            append(')')
        }
    }
}
