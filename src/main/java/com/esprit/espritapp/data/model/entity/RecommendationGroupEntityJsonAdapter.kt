/*
 * Converts RecommendationGroupEntity to and from a JSON object with the keys target,
 * recommendations and recommendationUUID. The constructor builds one delegate adapter per key from
 * the given Moshi. fromJson matches each incoming name against the shared options table, collects
 * the values in local variables, and only then builds the entity. toJson writes the three keys in
 * a fixed order. target and recommendations are required, while recommendationUUID may be null or
 * absent.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RecommendationGroupEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendationGroupEntity>() {
  /**
   * Positions in this table are the indices selectName returns, so 0, 1 and 2 must stay in step
   * with the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "recommendations",
      "recommendationUUID")

  private val targetAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  /**
   * The element type is passed through Types.newParameterizedType so Moshi resolves an adapter for
   * List of RecommendationEntity, not a raw List.
   */
  private val recommendationsAdapter: JsonAdapter<List<RecommendationEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationEntity::class.java),
      emptySet(), "recommendations")

  private val recommendationUUIDAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "recommendationUUID")

  /**
   * Initial capacity 47 is exactly the length of the built text: 21 characters for
   * "GeneratedJsonAdapter(", 25 for the class name and 1 for ")".
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RecommendationGroupEntity").append(')') }

  public override fun fromJson(reader: JsonReader): RecommendationGroupEntity {
    var target: String? = null
    var recommendations: List<RecommendationEntity>? = null
    var recommendationUUID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null fails right here with unexpectedNull, whereas a key that is absent
        // is only caught after the loop by missingProperty.
        0 -> target = targetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("target", "target", reader)
        1 -> recommendations = recommendationsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recommendations", "recommendations", reader)
        // Null is accepted and kept, because recommendationUUID is the only optional field.
        2 -> recommendationUUID = recommendationUUIDAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without target or recommendations throws missingProperty, so
    // {"target":"x"} alone fails.
    return RecommendationGroupEntity(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        recommendations = recommendations ?: throw Util.missingProperty("recommendations",
            "recommendations", reader),
        recommendationUUID = recommendationUUID
    )
  }

  /**
   * A null entity throws instead of writing JSON null; callers that need null support wrap the
   * adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: RecommendationGroupEntity?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    targetAdapter.toJson(writer, value_.target)
    writer.name("recommendations")
    recommendationsAdapter.toJson(writer, value_.recommendations)
    writer.name("recommendationUUID")
    recommendationUUIDAdapter.toJson(writer, value_.recommendationUUID)
    writer.endObject()
  }
}
