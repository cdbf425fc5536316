/*
 * Converts JSON objects to and from MyAccountItemDataSegmentEntity. fromJson treats displayTitle,
 * type and value as required. An explicit JSON null for one of them throws while it is being read.
 * A key absent from the object throws only after the object is closed, when the constructor
 * arguments are assembled. identifier is optional and stays null when it is absent or null. toJson
 * writes the four keys in a fixed order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyAccountItemDataSegmentEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MyAccountItemDataSegmentEntity>() {

    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "displayTitle", "type", "value", "identifier",
    )
    /**
     * This non-null String adapter is shared by the three required fields, while identifier gets
     * its own nullable-typed adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "displayTitle",
    )
    private val identifierAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "identifier",
    )

    override fun fromJson(reader: JsonReader): MyAccountItemDataSegmentEntity {
        var displayTitle: String? = null
        var type: String? = null
        var value_: String? = null
        var identifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the nameOptions order: 0 is displayTitle, 1 is type, 2 is value and 3
            // is identifier, while -1 marks an unknown key.
            when (reader.selectName(nameOptions)) {
                0 -> displayTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayTitle", "displayTitle", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> value_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                3 -> identifier = identifierAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"displayTitle":"S","type":"t"} gets through the loop but fails here,
        // because value was never seen.
        return MyAccountItemDataSegmentEntity(
            displayTitle = displayTitle ?: throw Util.missingProperty("displayTitle", "displayTitle", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            identifier = identifier,
        )
    }

    /**
     * A null segment is rejected here rather than written out as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MyAccountItemDataSegmentEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayTitle")
        stringAdapter.toJson(writer, value_.displayTitle)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("identifier")
        identifierAdapter.toJson(writer, value_.identifier)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyAccountItemDataSegmentEntity)"
}
