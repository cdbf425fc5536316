/*
 * Converts JSON objects to and from MyAccountItemDataEntity, where all seven keys are optional.
 * fromJson keeps one local per key, fills it when the key appears, and passes every local to the
 * constructor. Absent keys and JSON nulls therefore both end up as null, and no field is ever
 * reported missing. toJson writes all seven keys in a fixed order through the same three adapters,
 * which Moshi supplies once per adapter instance and which are shared across calls.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MyAccountItemDataEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MyAccountItemDataEntity>() {

    /**
     * Positions in this list are the indices that selectName returns in fromJson, so the list and
     * the when branches must change together.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "defaultValue", "iconIdentifier", "displayTitle", "link", "segments", "tintColor", "identifier",
    )
    /**
     * Uses the boxed Boolean type so that a JSON null can be read as null instead of a primitive
     * value.
     */
    private val defaultValueAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "defaultValue",
    )
    /**
     * One String adapter serves all five string fields, since they share the same type and have no
     * qualifiers.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "iconIdentifier",
    )
    private val segmentsAdapter: JsonAdapter<List<MyAccountItemDataSegmentEntity>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MyAccountItemDataSegmentEntity::class.java,
        ),
        emptySet(),
        "segments",
    )

    override fun fromJson(reader: JsonReader): MyAccountItemDataEntity {
        var defaultValue: Boolean? = null
        var iconIdentifier: String? = null
        var displayTitle: String? = null
        var link: String? = null
        var segments: List<MyAccountItemDataSegmentEntity>? = null
        var tintColor: String? = null
        var identifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears more than once, the later value overwrites the earlier one.
            when (reader.selectName(nameOptions)) {
                0 -> defaultValue = defaultValueAdapter.fromJson(reader)
                1 -> iconIdentifier = stringAdapter.fromJson(reader)
                2 -> displayTitle = stringAdapter.fromJson(reader)
                3 -> link = stringAdapter.fromJson(reader)
                4 -> segments = segmentsAdapter.fromJson(reader)
                5 -> tintColor = stringAdapter.fromJson(reader)
                6 -> identifier = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their value, so the next hasNext or
                    // selectName call starts at a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyAccountItemDataEntity(
            defaultValue = defaultValue,
            iconIdentifier = iconIdentifier,
            displayTitle = displayTitle,
            link = link,
            segments = segments,
            tintColor = tintColor,
            identifier = identifier,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyAccountItemDataEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultValue")
        defaultValueAdapter.toJson(writer, value_.defaultValue)
        writer.name("iconIdentifier")
        stringAdapter.toJson(writer, value_.iconIdentifier)
        writer.name("displayTitle")
        stringAdapter.toJson(writer, value_.displayTitle)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("segments")
        segmentsAdapter.toJson(writer, value_.segments)
        writer.name("tintColor")
        stringAdapter.toJson(writer, value_.tintColor)
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyAccountItemDataEntity)"
}
