/*
 * Converts ReviewEntity to and from a JSON object holding an integer rating, a creationDate string
 * and an optional commentary. One delegate adapter per key is built from the given Moshi. fromJson
 * gathers the values into nullable locals and checks required ones twice: once against explicit
 * nulls inside the loop, and once against absent keys at construction. toJson writes all three
 * keys in a fixed order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReviewEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rating", "creationDate",
      "commentary")

  /**
   * javaPrimitiveType asks Moshi for the plain int adapter, but fromJson still returns a nullable
   * value, so the branch below keeps its null check.
   */
  private val ratingAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "rating")

  private val creationDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "creationDate")

  private val commentaryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "commentary")

  /**
   * Capacity 34 is 21 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ReviewEntity").append(')') }

  public override fun fromJson(reader: JsonReader): ReviewEntity {
    var rating: Int? = null
    var creationDate: String? = null
    var commentary: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"rating":null} throws unexpectedNull here; the local is declared Int? only so that
        // absence can be detected after the loop.
        0 -> rating = ratingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
            "rating", reader)
        1 -> creationDate = creationDateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("creationDate", "creationDate", reader)
        // commentary takes whatever the adapter yields, including null.
        2 -> commentary = commentaryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"rating":4,"creationDate":"x"} succeeds with commentary left null, but leaving out rating
    // or creationDate throws missingProperty.
    return ReviewEntity(
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        creationDate = creationDate ?: throw Util.missingProperty("creationDate", "creationDate",
            reader),
        commentary = commentary
    )
  }

  /**
   * Null input throws; use nullSafe() to accept it.
   */
  public override fun toJson(writer: JsonWriter, value_: ReviewEntity?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    ratingAdapter.toJson(writer, value_.rating)
    writer.name("creationDate")
    creationDateAdapter.toJson(writer, value_.creationDate)
    writer.name("commentary")
    commentaryAdapter.toJson(writer, value_.commentary)
    writer.endObject()
  }
}
