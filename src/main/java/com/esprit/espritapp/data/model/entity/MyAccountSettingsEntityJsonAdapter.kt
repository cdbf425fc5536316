/*
 * Converts MyAccountSettingsEntity to and from a JSON object whose only known key is "sections",
 * using a list adapter for MyAccountSettingsSectionEntity built from the Moshi instance. fromJson
 * skips unknown keys and requires "sections" to be present and non-null. toJson writes that single
 * key.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyAccountSettingsEntityJsonAdapter(moshi: Moshi) :
        JsonAdapter<MyAccountSettingsEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sections")

    /**
     * Types.newParameterizedType builds the List<MyAccountSettingsSectionEntity> type so Moshi can
     * resolve the element adapter, because the generic argument is erased at runtime.
     */
    private val sectionsAdapter: JsonAdapter<List<MyAccountSettingsSectionEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    MyAccountSettingsSectionEntity::class.java), emptySet(), "sections")

    override fun fromJson(reader: JsonReader): MyAccountSettingsEntity {
        var sections: List<MyAccountSettingsSectionEntity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sections = sectionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sections",
                                "sections", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyAccountSettingsEntity(
                sections = sections
                        ?: throw Util.missingProperty("sections", "sections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyAccountSettingsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        sectionsAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    /**
     * The capacity 45 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 23 for the entity name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(
            capacity = 45,
            builderAction = {
                append("GeneratedJsonAdapter").append('(').append("MyAccountSettingsEntity").append(')')
            })
}
