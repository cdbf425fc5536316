/*
 * Reads and writes StartPageTranslationEntity as a JSON object with the keys "ov" and "spv",
 * delegating each nested object to the adapter Moshi supplies for its type. Both parts are
 * optional, so fromJson never throws for a missing or null key and returns an entity holding nulls
 * instead. toJson writes both keys in that order.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.StartPageTranslationSpvEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StartPageTranslationEntityJsonAdapter(moshi: Moshi) : JsonAdapter<StartPageTranslationEntity>() {
    private val options = JsonReader.Options.of("ov", "spv")
    /**
     * The nested adapters are looked up once, when this adapter is constructed, not on each read.
     */
    private val ovAdapter = moshi.adapter<CategoryEntity?>(CategoryEntity::class.java, emptySet(), "ovData")
    private val spvAdapter = moshi.adapter<StartPageTranslationSpvEntity?>(
        StartPageTranslationSpvEntity::class.java,
        emptySet(),
        "spvData"
    )

    override fun fromJson(reader: JsonReader): StartPageTranslationEntity {
        var ovData: CategoryEntity? = null
        var spvData: StartPageTranslationSpvEntity? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ovData = ovAdapter.fromJson(reader)
                1 -> spvData = spvAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return StartPageTranslationEntity(ovData, spvData)
    }

    override fun toJson(writer: JsonWriter, value_: StartPageTranslationEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ov")
        ovAdapter.toJson(writer, value_.ovData)
        writer.name("spv")
        spvAdapter.toJson(writer, value_.spvData)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(48).run {
            append("GeneratedJsonAdapter(")
            append("StartPageTranslationEntity")
            append(')')
            toString()
        }
    }
}
