/*
 * Reads and writes SearchResultEntity, an object with an optional nested styleList object and an
 * optional list of worlds. Both nested values are handled by adapters that the given Moshi
 * resolves for their types. Neither key is required, so the reader never raises a missing or null
 * error of its own.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchResultEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResultEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("styleList", "worlds")

  /**
   * Nested styleList objects are parsed by whichever adapter Moshi supplies for
   * SearchResultStyleListEntity, so that adapter's required-field rules apply inside this object.
   */
  private val styleListAdapter: JsonAdapter<SearchResultStyleListEntity?> =
      moshi.adapter(SearchResultStyleListEntity::class.java, emptySet(), "styleList")

  private val worldsAdapter: JsonAdapter<List<SearchResultWorldEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchResultWorldEntity::class.java),
      emptySet(), "worlds")

  /**
   * Capacity 40 is 21 + 18 + 1 characters.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SearchResultEntity").append(')') }

  public override fun fromJson(reader: JsonReader): SearchResultEntity {
    var styleList: SearchResultStyleListEntity? = null
    var worlds: List<SearchResultWorldEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is done, so {"styleList":null} and a missing styleList both end up as
        // null.
        0 -> styleList = styleListAdapter.fromJson(reader)
        1 -> worlds = worldsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no required keys, input {} yields an entity whose two fields are both null.
    return SearchResultEntity(
        styleList = styleList,
        worlds = worlds
    )
  }

  /**
   * Null input throws; nullSafe() is needed to write null. Both keys are always named, even when
   * their values are null.
   */
  public override fun toJson(writer: JsonWriter, value_: SearchResultEntity?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("styleList")
    styleListAdapter.toJson(writer, value_.styleList)
    writer.name("worlds")
    worldsAdapter.toJson(writer, value_.worlds)
    writer.endObject()
  }
}
