/*
 * Converts SearchResultPagingEntity to and from JSON with three optional keys: currentPage,
 * hasNextPage and totalPageAmount. Two delegate adapters from the given Moshi serve all three
 * keys, because both integer fields are nullable Int and share one adapter. Every field passes
 * through without null or presence checks.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SearchResultPagingEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResultPagingEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "hasNextPage",
      "totalPageAmount")

  /**
   * javaObjectType gives the boxed Integer adapter, so null is a legal value; the same adapter is
   * also used for totalPageAmount.
   */
  private val currentPageAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currentPage")

  /**
   * As with the integer adapter, the boxed Boolean type lets hasNextPage be null.
   */
  private val hasNextPageAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasNextPage")

  /**
   * Capacity 46 is 21 + 24 + 1 characters.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SearchResultPagingEntity").append(')') }

  public override fun fromJson(reader: JsonReader): SearchResultPagingEntity {
    var currentPage: Int? = null
    var hasNextPage: Boolean? = null
    var totalPageAmount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentPage = currentPageAdapter.fromJson(reader)
        1 -> hasNextPage = hasNextPageAdapter.fromJson(reader)
        // Index 2 is totalPageAmount, which is read through the integer adapter shared with
        // currentPage.
        2 -> totalPageAmount = currentPageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"currentPage":2} gives currentPage 2, with hasNextPage and totalPageAmount left null.
    return SearchResultPagingEntity(
        currentPage = currentPage,
        hasNextPage = hasNextPage,
        totalPageAmount = totalPageAmount
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchResultPagingEntity?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    currentPageAdapter.toJson(writer, value_.currentPage)
    writer.name("hasNextPage")
    hasNextPageAdapter.toJson(writer, value_.hasNextPage)
    writer.name("totalPageAmount")
    // totalPageAmount is written with the same shared integer adapter used for reading it.
    currentPageAdapter.toJson(writer, value_.totalPageAmount)
    writer.endObject()
  }
}
