/*
 * Reads and writes AuthorizationDataEntity as a JSON object with accessToken, refreshToken,
 * isoCode and an optional sessionCookies. Each value is delegated to a String or List<String>
 * adapter taken from the Moshi instance. fromJson records in a bit mask whether sessionCookies was
 * present. When it was, the entity is built with its normal constructor. When it was not, a
 * reflective constructor that takes mask and marker parameters is looked up, cached in
 * constructorRef, and lets the entity's own default list be used. toJson writes all four
 * properties.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for AuthorizationDataEntity object
 *
 */
class AuthorizationDataEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizationDataEntity>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("accessToken", "refreshToken", "isoCode", "sessionCookies")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "accessToken")

    /**
     * Types.newParameterizedType describes List<String> at runtime, since List::class.java alone
     * would lose the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(
                    Types.newParameterizedType(
                            List::class.java,
                            String::class.java,
                    ),
                    emptySet(),
                    "sessionCookies",
            )

    override fun fromJson(reader: JsonReader): AuthorizationDataEntity {
        var accessToken: String? = null
        var refreshToken: String? = null
        var isoCode: String? = null
        var sessionCookies: List<String>? = null
        reader.beginObject()
        // Starts with every bit set; a set bit marks a constructor parameter to be replaced by its
        // default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                }
                2 -> {
                    isoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isoCode", "isoCode", reader)
                }
                3 -> {
                    sessionCookies = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionCookies", "sessionCookies", reader)
                    // Clears bit 3, the fourth parameter; for example -1 and -9 gives -9, which is
                    // every bit except the value 8.
                    mask0 = mask0 and -9
                }

                -1 -> {
                    // Unknown property, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 means sessionCookies was read, so no default is needed and the plain constructor
        // avoids reflection.
        if (mask0 == -9) {
            return AuthorizationDataEntity(
                    accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                    refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
                    isoCode = isoCode ?: throw Util.missingProperty("isoCode", "isoCode", reader),
                    sessionCookies = sessionCookies as List<String>,
            )
        } else {
            // The lookup is normally done once per adapter; constructorRef is volatile so other
            // threads see the stored constructor, though two threads may both perform the lookup.
            val localConstructor = this.constructorRef ?:
                    AuthorizationDataEntity::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                            .also { this.constructorRef = it }
            // Required fields are checked before the call. sessionCookies is null here, and the
            // set bit 3 in mask0 makes the constructor use the empty-list default. The final null
            // fills the marker parameter.
            return localConstructor.newInstance(
                    accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                    refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
                    isoCode ?: throw Util.missingProperty("isoCode", "isoCode", reader),
                    sessionCookies,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorizationDataEntity?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("isoCode")
        stringAdapter.toJson(writer, value.isoCode)
        writer.name("sessionCookies")
        listOfStringAdapter.toJson(writer, value.sessionCookies)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthorizationDataEntity)"
    }

    /**
     * Cached defaults constructor used when optional properties are missing from the JSON
     */
    @Volatile
    private var constructorRef: Constructor<AuthorizationDataEntity>? = null

}
