/*
 * Turns a JSON colour object into a ColorDataEntity and back, mapping wire keys such as colourId,
 * colourThumb and articleThumb onto the entity's property names. Reading walks the object once.
 * Each key is matched against the options table and its value goes to one of four delegate
 * adapters, which are taken from the Moshi instance at construction. Values collect in nullable
 * locals, and the entity is built only after endObject, so a required key that never appeared is
 * reported at that point. Writing emits all nine keys in a fixed order through the same delegates.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ColorDataEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ColorDataEntity>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson; adding a key means adding both an entry here and a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("colourId", "colourName",
            "colourThumb", "articleThumb", "productId", "availability", "comingSoon", "imagePaths",
            "articles")

    /**
     * This single non-null String adapter serves all five text fields, for both reading and
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Both availability and comingSoon use this adapter; its nullable type lets an explicit JSON
     * null come through as null instead of throwing.
     */
    private val availabilityAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "availability")

    private val imagePathsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "imagePaths")

    private val articlesAdapter: JsonAdapter<List<ArticleEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleEntity::class.java),
            emptySet(), "articles")

    /**
     * Reads one object. A repeated key overwrites the earlier value, so the last occurrence wins.
     * A JSON null on any field except availability and comingSoon throws unexpectedNull, which
     * names both the property and its JSON key.
     */
    public override fun fromJson(reader: JsonReader): ColorDataEntity {
        var id: String? = null
        var name: String? = null
        var thumbnail: String? = null
        var articleThumbnail: String? = null
        var productId: String? = null
        var availability: Boolean? = null
        var comingSoon: Boolean? = null
        var imagePaths: List<String>? = null
        var articles: List<ArticleEntity>? = null
        reader.beginObject()
        // Loops until the object ends. For a key outside the options table, selectName returns -1;
        // the name and its whole value, nested objects included, are then consumed so the reader
        // stays positioned on the next key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // colourId -> id
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "colourId", reader)
                }

                1 -> {
                    // colourName -> name
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "colourName", reader)
                }

                2 -> {
                    // colourThumb -> thumbnail
                    thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
                            "colourThumb", reader)
                }

                3 -> {
                    // articleThumb -> articleThumbnail
                    articleThumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleThumbnail",
                            "articleThumb", reader)
                }

                4 -> {
                    // productId -> productId
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                            "productId", reader)
                }

                5 -> {
                    // availability -> availability
                    availability = availabilityAdapter.fromJson(reader)
                }

                6 -> {
                    // comingSoon -> comingSoon
                    comingSoon = availabilityAdapter.fromJson(reader)
                }

                7 -> {
                    // imagePaths -> imagePaths
                    imagePaths = imagePathsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imagePaths",
                            "imagePaths", reader)
                }

                8 -> {
                    // articles -> articles
                    articles = articlesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles",
                            "articles", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field still null here means its key was absent, and missingProperty is
        // thrown only after the whole object has been consumed; availability and comingSoon are
        // passed on as null when their keys were missing.
        return ColorDataEntity(
            id = id ?: throw Util.missingProperty("id", "colourId", reader),
            name = name ?: throw Util.missingProperty("name", "colourName", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "colourThumb", reader),
            articleThumbnail = articleThumbnail ?: throw Util.missingProperty("articleThumbnail",
                    "articleThumb", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            availability = availability,
            comingSoon = comingSoon,
            imagePaths = imagePaths ?: throw Util.missingProperty("imagePaths", "imagePaths", reader),
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
        )
    }

    /**
     * A null entity throws instead of being written as JSON null, so callers that need nulls must
     * wrap this adapter with nullSafe; the output uses the wire key names, not the property names.
     */
    public override fun toJson(writer: JsonWriter, value_: ColorDataEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colourId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("colourName")
        stringAdapter.toJson(writer, value_.name)
        writer.name("colourThumb")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("articleThumb")
        stringAdapter.toJson(writer, value_.articleThumbnail)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        // The two nullable Booleans are handed to the delegate as they are, null included.
        writer.name("availability")
        availabilityAdapter.toJson(writer, value_.availability)
        writer.name("comingSoon")
        availabilityAdapter.toJson(writer, value_.comingSoon)
        writer.name("imagePaths")
        imagePathsAdapter.toJson(writer, value_.imagePaths)
        writer.name("articles")
        articlesAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the label's exact length: 21 characters of prefix, 15 for the entity
     * name and one closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ColorDataEntity").append(')')
        }
}
