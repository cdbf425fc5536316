/*
 * Reads and writes ReservationStoreRequest as a JSON object with five required string fields and a
 * required "articles" object. The articles object maps string keys to AdditionalArticleInfoEntity
 * values. The five strings share a single String adapter, and the map goes through a parameterized
 * adapter that Moshi resolves once in the constructor. fromJson fills nullable locals in any key
 * order and skips unknown keys. After the object closes, it builds the request and throws for the
 * first required field that is still null. toJson writes the six names in a fixed order, with
 * articles last.
 */
package com.esprit.espritapp.data.model.request

import com.esprit.espritapp.data.model.entity.AdditionalArticleInfoEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReservationStoreRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationStoreRequest>() {
    /**
     * The order of these names fixes the indices in fromJson: 0 address, 1 city, 2
     * espritLocationId, 3 postcode, 4 storeName, 5 articles, and -1 for unknown keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "city",
        "espritLocationId",
        "postcode",
        "storeName",
        "articles",
    )

    /**
     * address, city, espritLocationId, postcode and storeName all use this one non-null String
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "address"
    )

    /**
     * The type is built as Map<String, AdditionalArticleInfoEntity> with
     * Types.newParameterizedType, so Moshi can pick adapters for the key and value types.
     * MutableMap::class.java is the same Java class as Map, so the adapter matches the declared
     * Map type.
     */
    private val articlesAdapter: JsonAdapter<Map<String, AdditionalArticleInfoEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                AdditionalArticleInfoEntity::class.java
            ), emptySet(), "articles"
        )

    override fun fromJson(reader: JsonReader): ReservationStoreRequest {
                reader.beginObject()
        var address: String? = null
        var city: String? = null
        var espritLocationId: String? = null
        var postcode: String? = null
        var storeName: String? = null
        var articles: Map<String, AdditionalArticleInfoEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "address", "address", reader
                )
                1 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "city", "city", reader
                )
                2 -> espritLocationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "espritLocationId", "espritLocationId", reader
                )
                3 -> postcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "postcode", "postcode", reader
                )
                4 -> storeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "storeName", "storeName", reader
                )
                // A JSON null for articles throws; an empty object {} is accepted and gives an
                // empty map.
                5 -> articles = articlesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "articles", "articles", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written. For an input holding only address
        // and city, the first failure is missingProperty for espritLocationId, and postcode and
        // the later fields are never checked.
        return ReservationStoreRequest(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            espritLocationId = espritLocationId ?: throw Util.missingProperty(
                "espritLocationId", "espritLocationId", reader
            ),
            postcode = postcode ?: throw Util.missingProperty("postcode", "postcode", reader),
            storeName = storeName ?: throw Util.missingProperty("storeName", "storeName", reader),
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
        )
    }

    /**
     * A null request throws here, so wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: ReservationStoreRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("espritLocationId")
        stringAdapter.toJson(writer, value.espritLocationId)
        writer.name("postcode")
        stringAdapter.toJson(writer, value.postcode)
        writer.name("storeName")
        stringAdapter.toJson(writer, value.storeName)
        writer.name("articles")
        // The map is written through articlesAdapter, so each entry's value is serialized by the
        // adapter Moshi chose for AdditionalArticleInfoEntity.
        articlesAdapter.toJson(writer, value.articles)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ReservationStoreRequest").append(')')
    }
}
