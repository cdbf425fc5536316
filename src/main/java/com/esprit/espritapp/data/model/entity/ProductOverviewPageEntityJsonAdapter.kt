/*
 * Converts a page of product results between JSON and ProductOverviewPageEntity: the "styles"
 * array becomes a list of ProductOverviewEntity and "paging" becomes pagingEntity. Each element of
 * styles is parsed by the adapter Moshi supplies for ProductOverviewEntity. Both keys are
 * required, and unknown keys are skipped.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductOverviewPageEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ProductOverviewPageEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("styles",
      "paging")

  /**
   * Each array element is decoded by the adapter Moshi resolves for ProductOverviewEntity, and an
   * exception in any element aborts parsing of the whole page.
   */
  private val stylesAdapter: JsonAdapter<List<ProductOverviewEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductOverviewEntity::class.java),
      emptySet(), "styles")

  private val pagingEntityAdapter: JsonAdapter<PagingEntity> =
      moshi.adapter(PagingEntity::class.java, emptySet(), "pagingEntity")

  override fun fromJson(reader: JsonReader): ProductOverviewPageEntity {
    return reader.run {
      beginObject()
      var styles: List<ProductOverviewEntity>? = null
      var pagingEntity: PagingEntity? = null
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            styles = stylesAdapter.fromJson(this) ?: throw Util.unexpectedNull("styles",
                "styles", this)
          }
          1 -> {
            // The property is pagingEntity but the wire key is "paging", and both names appear in
            // the error.
            pagingEntity = pagingEntityAdapter.fromJson(this) ?: throw Util.unexpectedNull("pagingEntity",
                "paging", this)
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // An empty styles array is accepted and yields an empty list; only a missing or null array
      // is an error.
      ProductOverviewPageEntity(
          styles = styles ?: throw Util.missingProperty("styles", "styles", this),
          pagingEntity = pagingEntity ?: throw Util.missingProperty("pagingEntity", "paging",
              this)
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductOverviewPageEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("styles")
    stylesAdapter.toJson(writer, value_.styles)
    writer.name("paging")
    pagingEntityAdapter.toJson(writer, value_.pagingEntity)
    writer.endObject()
  }

  /**
   * The builder's capacity of 47 matches the result: 21 prefix characters, 25 for the class name
   * and one parenthesis.
   */
  override fun toString(): String = buildString(
      47) {
    append("GeneratedJsonAdapter(").append("ProductOverviewPageEntity").append(')')
  }
}
