/*
 * Converts SearchResultStyleListEntity to and from a JSON object that holds a nested paging object
 * and a list of styles, and both are required. The paging value is handled by the adapter Moshi
 * resolves for SearchResultPagingEntity, and styles by an adapter for List of
 * ProductOverviewEntity. fromJson rejects explicit nulls inside the loop and absent keys after it.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SearchResultStyleListEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResultStyleListEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paging", "styles")

  /**
   * The paging field itself is non-null even though every field inside SearchResultPagingEntity
   * may be null.
   */
  private val pagingAdapter: JsonAdapter<SearchResultPagingEntity> =
      moshi.adapter(SearchResultPagingEntity::class.java, emptySet(), "paging")

  private val stylesAdapter: JsonAdapter<List<ProductOverviewEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductOverviewEntity::class.java),
      emptySet(), "styles")

  /**
   * Capacity 49 is 21 + 27 + 1 characters.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SearchResultStyleListEntity").append(')') }

  public override fun fromJson(reader: JsonReader): SearchResultStyleListEntity {
    var paging: SearchResultPagingEntity? = null
    var styles: List<ProductOverviewEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"paging":null} throws unexpectedNull right away, before any remaining keys are read.
        0 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
            reader)
        1 -> styles = stylesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styles", "styles",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped name and value together, keeping the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys must have appeared: {"paging":{}} without styles throws missingProperty for
    // styles.
    return SearchResultStyleListEntity(
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
        styles = styles ?: throw Util.missingProperty("styles", "styles", reader)
    )
  }

  /**
   * Null input throws; nullSafe() is needed to allow it. Paging is written before styles.
   */
  public override fun toJson(writer: JsonWriter, value_: SearchResultStyleListEntity?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.name("styles")
    stylesAdapter.toJson(writer, value_.styles)
    writer.endObject()
  }
}
