/*
 * Converts NearestStoreEntity to and from a JSON object of eleven store fields, with values handed
 * to nested adapters created once from the Moshi instance. fromJson maps each key through the
 * options table to an index, stores the value in a local and builds the entity after the object
 * closes. Nine fields must be present and non-null, while isoCode and openingHours may be absent
 * or null and are passed on as null. toJson writes all eleven keys in the order of the options
 * table. Some Kotlin property names differ from their JSON keys, so both names appear in error
 * messages.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NearestStoreEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NearestStoreEntity>() {
    /**
     * Positions in this list are the indices that selectName returns and that the when branches in
     * fromJson use: for example "distanceInMeters" is 7 and feeds distanceMeters, and "articles"
     * is 10. Reordering or inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isoCode",
        "city", "address", "postcode", "phoneNumber", "distanceInMeters", "clickAndReserveEnabled",
        "openingHours", "articles")

    /**
     * The field name passed here is "id", but the same instance is reused for name, city, address,
     * postcode and phoneNumber.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val isoCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "isoCode")

    private val distanceAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "distanceMeters")

    private val clickAndReserveAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "clickAndReservedEnabled")

    private val openingHoursAdapter: JsonAdapter<List<OpeningHoursEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OpeningHoursEntity::class.java),
                    emptySet(), "openingHours")

    /**
     * Reads "articles" as a JSON object whose keys become String map keys and whose values are
     * read as AdditionalArticleInfoEntity.
     */
    private val articlesAdapter: JsonAdapter<Map<String, AdditionalArticleInfoEntity>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    AdditionalArticleInfoEntity::class.java), emptySet(),
                    "articles")

    override fun fromJson(reader: JsonReader): NearestStoreEntity {
        var id: String? = null
        var name: String? = null
        var isoCode: String? = null
        var city: String? = null
        var address: String? = null
        var postCode: String? = null
        var phoneNumber: String? = null
        var distanceMeters: Int? = null
        var clickAndReserveEnabled: Boolean? = null
        var openingHours: List<OpeningHoursEntity>? = null
        var articles: Map<String, AdditionalArticleInfoEntity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // isoCode has no null check, so an explicit JSON null is stored as null instead of
                // throwing.
                2 -> isoCode = isoCodeAdapter.fromJson(reader)
                3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                        "city", reader)
                4 -> address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address",
                                reader)
                // The first argument is the Kotlin property name and the second is the JSON key,
                // which is why both "postCode" and "postcode" appear.
                5 -> postCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("postCode", "postcode",
                                reader)
                6 -> phoneNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber",
                                reader)
                7 -> distanceMeters = distanceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("distanceMeters",
                        "distanceInMeters", reader)
                8 -> clickAndReserveEnabled = clickAndReserveAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clickAndReservedEnabled",
                                "clickAndReserveEnabled", reader)
                // Like isoCode, openingHours accepts null, and a missing key also leaves it null.
                9 -> openingHours = openingHoursAdapter.fromJson(reader)
                10 -> articles = articlesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("articles", "articles",
                                reader)
                else -> reader.skipName().also {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared keeps its initial null and triggers missingProperty here,
        // checked in argument order from id to articles; a duplicate key keeps only its last
        // value.
        return NearestStoreEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isoCode = isoCode,
                city = city ?: throw Util.missingProperty("city", "city", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                postCode = postCode ?: throw Util.missingProperty("postCode", "postcode", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                        "phoneNumber", reader),
                distanceMeters = distanceMeters ?: throw Util.missingProperty("distanceMeters",
                    "distanceInMeters", reader),
                clickAndReservedEnabled = clickAndReserveEnabled ?: throw Util.missingProperty(
                        "clickAndReservedEnabled", "clickAndReserveEnabled", reader),
                openingHours = openingHours,
                articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    /**
     * Writes keys with their JSON spellings, such as "distanceInMeters" for distanceMeters, in the
     * same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: NearestStoreEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isoCode")
        isoCodeAdapter.toJson(writer, value_.isoCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("postcode")
        stringAdapter.toJson(writer, value_.postCode)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("distanceInMeters")
        distanceAdapter.toJson(writer, value_.distanceMeters)
        writer.name("clickAndReserveEnabled")
        clickAndReserveAdapter.toJson(writer, value_.clickAndReservedEnabled)
        writer.name("openingHours")
        openingHoursAdapter.toJson(writer, value_.openingHours)
        writer.name("articles")
        articlesAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    /**
     * Capacity 40 equals 21 characters of "GeneratedJsonAdapter(", 18 of "NearestStoreEntity" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(capacity = 40, builderAction = {
        append("GeneratedJsonAdapter").append('(').append("NearestStoreEntity").append(')')
    })
}
