/*
 * Reads and writes EPointsStatusEntity as a JSON object with two integer keys. fromJson walks the
 * object's names once, matches each against options by index, keeps the last value seen for each
 * key, and builds the entity only after endObject. toJson writes the same two keys in a fixed
 * order. Both directions share the single intAdapter.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EPointsStatusEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EPointsStatusEntity>() {
    /**
     * The position of each name here is the branch number selectName returns in fromJson, so
     * reordering this list breaks the when mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("epoints", "epointsAccount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "ePoints")

    public override fun fromJson(reader: JsonReader): EPointsStatusEntity {
        var ePoints: Int? = null
        var ePointsAccount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ePoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ePoints", "epoints",
                    reader)

                1 -> ePointsAccount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ePointsAccount",
                    "epointsAccount", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws here; for example {"epoints":5} fails on
        // ePointsAccount. An explicit null has already thrown inside the loop.
        return EPointsStatusEntity(
            ePoints = ePoints ?: throw Util.missingProperty("ePoints", "epoints", reader),
            ePointsAccount = ePointsAccount ?:
                    throw Util.missingProperty("ePointsAccount", "epointsAccount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EPointsStatusEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("epoints")
        intAdapter.toJson(writer, value_.ePoints)
        writer.name("epointsAccount")
        intAdapter.toJson(writer, value_.ePointsAccount)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("EPointsStatusEntity").append(')')
        }
}
