/*
 * Reads and writes the top-level account payload as a JSON object with two required list keys,
 * subnavigation and promotionHeader, which map to navigationItems and promotionHeaders. Each list
 * goes through a list adapter built for its element type. Moshi supplies these adapters once, at
 * construction, and they are reused on every call. fromJson collects both values while walking the
 * object's keys and builds the entity only after the object closes. So a missing key is reported
 * at the end, while an explicit JSON null fails as soon as it is read.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyAccountDataEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MyAccountDataEntity>() {

    /**
     * Positions here are the indices that selectName returns in fromJson: 0 is subnavigation and 1
     * is promotionHeader. Reordering this list means changing the when branches too.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("subnavigation", "promotionHeader")
    private val navigationItemsAdapter: JsonAdapter<List<MyAccountItemEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MyAccountItemEntity::class.java,
        ),
        emptySet(),
        "navigationItems",
    )
    private val promotionHeadersAdapter: JsonAdapter<List<PromotionHeaderEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PromotionHeaderEntity::class.java,
        ),
        emptySet(),
        "promotionHeaders",
    )

    override fun fromJson(reader: JsonReader): MyAccountDataEntity {
        var navigationItems: List<MyAccountItemEntity>? = null
        var promotionHeaders: List<PromotionHeaderEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> navigationItems = navigationItemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("navigationItems", "subnavigation", reader)
                1 -> promotionHeaders = promotionHeadersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("promotionHeaders", "promotionHeader", reader)
                -1 -> {
                    // An unknown key, where selectName returns -1, is consumed together with its
                    // value so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyAccountDataEntity(
            navigationItems = navigationItems ?: throw Util.missingProperty("navigationItems", "subnavigation", reader),
            promotionHeaders = promotionHeaders ?: throw Util.missingProperty("promotionHeaders", "promotionHeader", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyAccountDataEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subnavigation")
        navigationItemsAdapter.toJson(writer, value_.navigationItems)
        writer.name("promotionHeader")
        promotionHeadersAdapter.toJson(writer, value_.promotionHeaders)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyAccountDataEntity)"
}
