/*
 * Reads and writes ProductOverviewMetadataEntity as a JSON object with two required keys:
 * "filters", a list of MetadataFilterEntity, and "colorMap", an object whose entries map to
 * ColorDefinitionEntity. fromJson collects both through the delegate adapters, skips unknown keys,
 * and fails if either is null or absent. toJson writes both keys in the same order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ProductOverviewMetadataEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductOverviewMetadataEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filters",
      "colorMap")

  private val filtersAdapter: JsonAdapter<List<MetadataFilterEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MetadataFilterEntity::class.java),
      emptySet(), "filters")

  /**
   * Built for Map<String, ColorDefinitionEntity>, so the JSON value must be an object whose member
   * names become the map keys.
   */
  private val colorMapAdapter: JsonAdapter<Map<String, ColorDefinitionEntity>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ColorDefinitionEntity::class.java), emptySet(), "colorMap")

  override fun fromJson(reader: JsonReader): ProductOverviewMetadataEntity {
    return reader.run {
      beginObject()
      var filters: List<MetadataFilterEntity>? = null
      var colorMap: Map<String, ColorDefinitionEntity>? = null
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            // An explicit null fails immediately, while an absent key fails only after endObject,
            // when the entity is built.
            filters = filtersAdapter.fromJson(this) ?: throw Util.unexpectedNull("filters",
                "filters", this)
          }
          1 -> {
            colorMap = colorMapAdapter.fromJson(this) ?: throw Util.unexpectedNull("colorMap",
                "colorMap", this)
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // Both fields are required, so there is no default path and no mask, and construction is
      // direct.
      ProductOverviewMetadataEntity(
          filters = filters ?: throw Util.missingProperty("filters", "filters", this),
          colorMap = colorMap ?: throw Util.missingProperty("colorMap", "colorMap", this)
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductOverviewMetadataEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filters")
    filtersAdapter.toJson(writer, value_.filters)
    writer.name("colorMap")
    colorMapAdapter.toJson(writer, value_.colorMap)
    writer.endObject()
  }

  /**
   * 51 is 21 prefix characters, plus 29 for the class name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(
      51) {
    append("GeneratedJsonAdapter(").append("ProductOverviewMetadataEntity").append(')')
  }
}
