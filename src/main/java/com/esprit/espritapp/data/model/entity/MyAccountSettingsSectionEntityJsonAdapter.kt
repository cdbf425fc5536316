/*
 * Converts MyAccountSettingsSectionEntity to and from a JSON object with "displayTitle" and
 * "menuItems", using a String adapter and a list adapter for MyAccountItemEntity, so each menu
 * item is read by whatever adapter Moshi holds for that type. fromJson accepts the keys in any
 * order and skips unknown ones. It throws if either key is missing or carries a null value. toJson
 * writes the title first and the items second.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyAccountSettingsSectionEntityJsonAdapter(moshi: Moshi) :
        JsonAdapter<MyAccountSettingsSectionEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("displayTitle", "menuItems")

    private val displayTitleAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "displayTitle")

    private val menuItemsAdapter: JsonAdapter<List<MyAccountItemEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    MyAccountItemEntity::class.java), emptySet(), "menuItems")

    /**
     * Locals start as null so that, after the loop, null means the key never appeared; a repeated
     * key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MyAccountSettingsSectionEntity {
        var displayTitle: String? = null
        var menuItems: List<MyAccountItemEntity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayTitle = displayTitleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayTitle",
                                "displayTitle", reader)
                1 -> menuItems = menuItemsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("menuItems",
                                "menuItems", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in argument order, so an object lacking both reports
        // displayTitle first.
        return MyAccountSettingsSectionEntity(
                displayTitle = displayTitle ?: throw Util.missingProperty("displayTitle",
                        "displayTitle", reader),
                menuItems = menuItems ?: throw Util.missingProperty("menuItems", "menuItems",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyAccountSettingsSectionEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayTitle")
        displayTitleAdapter.toJson(writer, value_.displayTitle)
        writer.name("menuItems")
        menuItemsAdapter.toJson(writer, value_.menuItems)
        writer.endObject()
    }

    /**
     * Capacity 52 is 21 for "GeneratedJsonAdapter(", 30 for "MyAccountSettingsSectionEntity" and 1
     * for ")".
     */
    override fun toString(): String = buildString(capacity = 52, builderAction = {
        append("GeneratedJsonAdapter").append('(').append("MyAccountSettingsSectionEntity").append(')')
    })
}
