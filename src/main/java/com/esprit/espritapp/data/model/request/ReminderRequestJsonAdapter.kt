/*
 * Reads and writes ReminderRequest as a JSON object with required "ean" and "email" strings and an
 * optional "userId". The two required fields share one non-null String adapter, while userId goes
 * through a separately typed nullable adapter. fromJson collects the values in nullable locals,
 * skips unknown keys, and checks ean and email only after the object closes. toJson always emits
 * all three names in a fixed order.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReminderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReminderRequest>() {
    /**
     * The positions 0, 1 and 2 here are the indices that the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ean", "email", "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "ean"
    )

    /**
     * This adapter is typed as nullable, so userId may be absent or JSON null without causing an
     * error.
     */
    private val userIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "userId"
    )

    override fun fromJson(reader: JsonReader): ReminderRequest {
                reader.beginObject()
        var ean: String? = null
        var email: String? = null
        var userId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // ean and email share stringAdapter because both are non-null strings. A null for
                // either one throws, with the message naming the field.
                0 -> ean = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ean", "ean", reader
                )
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email", "email", reader
                )
                // No null check: both a JSON null and a missing key leave userId as null.
                2 -> userId = userIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReminderRequest(
            ean = ean ?: throw Util.missingProperty("ean", "ean", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            userId = userId,
        )
    }

    override fun toJson(writer: JsonWriter, value: ReminderRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ean")
        stringAdapter.toJson(writer, value.ean)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("userId")
        // With a null userId, whether the "userId" name appears in the output depends on the
        // writer's serializeNulls setting.
        userIdAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReminderRequest").append(')')
    }
}
