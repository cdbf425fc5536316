/*
 * Parses and writes EspritExceptionEntity as a JSON object with seven keys. fromJson reads names
 * in any order via selectName, stores each value in a nullable local and skips unknown keys. After
 * endObject it builds the entity, throwing if any of timestamp, status, error, messages or path is
 * missing. cause and requestId may be absent or null. toJson writes all seven keys in the fixed
 * options order and hands cause and requestId to their own adapters even when they are null.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EspritExceptionEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EspritExceptionEntity>() {
    /**
     * Indices 0 to 6 here are the branch numbers in fromJson's when, so keep the two in step when
     * adding or reordering keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "status", "error", "messages",
        "path", "cause", "requestId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
        "timestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "error")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "messages")

    private val causeAdapter: JsonAdapter<EspritExceptionEntity.Cause> =
        moshi.adapter<EspritExceptionEntity.Cause>(EspritExceptionEntity.Cause::class.java, emptySet(), "cause")

    /**
     * Unlike the calls that use stringAdapter, results from this adapter are stored without a null
     * check, so a JSON null or a missing requestId leaves the field null.
     */
    private val requestIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "requestId")

    public override fun fromJson(reader: JsonReader): EspritExceptionEntity {
        var timestamp: Long? = null
        var status: Int? = null
        var error: String? = null
        var messages: List<String>? = null
        var path: String? = null
        var cause: EspritExceptionEntity.Cause? = null
        var requestId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                    "timestamp", reader)

                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                    reader)

                2 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
                    reader)

                // messages must be a JSON array of strings. An explicit null throws immediately,
                // while an empty array is accepted as an empty list.
                3 -> messages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages",
                    "messages", reader)

                4 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                // There is no null check here: a JSON null cause is accepted and leaves cause
                // null, and so does an absent key.
                5 -> cause = causeAdapter.fromJson(reader)
                6 -> requestId = requestIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in written order, so an object with only status and error fails
        // on timestamp first through missingProperty.
        return EspritExceptionEntity(
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader),
            messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            cause = cause,
            requestId = requestId
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EspritExceptionEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("messages")
        listOfStringAdapter.toJson(writer, value_.messages)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("cause")
        causeAdapter.toJson(writer, value_.cause)
        writer.name("requestId")
        requestIdAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("EspritExceptionEntity").append(')')
        }
}
