/*
 * Reads and writes MyAccountItemEntity as a JSON object with the keys "type" and "itemData",
 * handing each value to a nested adapter that the Moshi instance supplies at construction.
 * fromJson walks the object's keys and keeps the last value seen for each. It rejects a present
 * key whose value comes back null, and after the object closes it builds the entity, failing if
 * either key never appeared. toJson writes both keys in a fixed order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import v1.MyAccountItemType

class MyAccountItemEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyAccountItemEntity>() {
    /**
     * The position of each name here is the number selectName returns, so the order must match the
     * branches in fromJson: 0 is "type" and 1 is "itemData".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "itemData")

    private val typeAdapter: JsonAdapter<MyAccountItemType> =
            moshi.adapter(MyAccountItemType::class.java, emptySet(), "type")

    private val itemDataAdapter: JsonAdapter<MyAccountItemDataEntity> =
            moshi.adapter(MyAccountItemDataEntity::class.java, emptySet(), "itemData")

    override fun fromJson(reader: JsonReader): MyAccountItemEntity {
        var type: MyAccountItemType? = null
        var itemData: MyAccountItemDataEntity? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> itemData = itemDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "itemData", "itemData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was absent leaves its local at null, which is reported as a missing property
        // rather than passed to the constructor.
        return MyAccountItemEntity(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                itemData = itemData ?: throw Util.missingProperty("itemData", "itemData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyAccountItemEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("itemData")
        itemDataAdapter.toJson(writer, value_.itemData)
        writer.endObject()
    }

    override fun toString(): String = buildString(
                    capacity = 41, builderAction = {
                append("GeneratedJsonAdapter").append('(').append("MyAccountItemEntity").append(')')
            })
}
