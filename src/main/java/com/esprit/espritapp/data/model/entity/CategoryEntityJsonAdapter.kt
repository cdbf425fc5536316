/*
 * Reads and writes the category tree JSON as CategoryEntity, where the key "id" maps to
 * navigationId and "nodes" maps to subCategories. Each "nodes" entry is decoded as a
 * CategoryEntity, so nested categories are subject to the same required-field rules at every
 * level. id, name and nodes are required, while filters and url may be absent or null.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CategoryEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "nodes", "filters",
      "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "navigationId")

  /**
   * Because the element type is CategoryEntity, nested "nodes" arrays decode level by level; a
   * leaf category still needs a "nodes" key, such as an empty array, or parsing fails.
   */
  private val subCategoriesAdapter: JsonAdapter<List<CategoryEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryEntity::class.java),
      emptySet(), "subCategories")

  /**
   * Map adapter for string-to-string pairs; filters stays null when the key is missing or its
   * value is null.
   */
  private val filtersAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "filters")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CategoryEntity").append(')') }

  override fun fromJson(reader: JsonReader): CategoryEntity {
    var navigationId: String? = null
    var name: String? = null
    var subCategories: List<CategoryEntity>? = null
    var filters: Map<String, String>? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Error messages pass both names, with navigationId as the property and id as the JSON
          // key, so a failure points at the key actually present in the payload.
          navigationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navigationId",
              "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          subCategories = subCategoriesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("subCategories", "nodes", reader)
        }
        3 -> {
          filters = filtersAdapter.fromJson(reader)
        }
        4 -> {
          url = urlAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once the object closes, any of navigationId, name or subCategories that is still null means
    // its key never appeared, and Util.missingProperty is thrown.
    return CategoryEntity(
        navigationId = navigationId ?: throw Util.missingProperty("navigationId", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        subCategories = subCategories ?: throw Util.missingProperty("subCategories", "nodes",
            reader),
        filters = filters,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.navigationId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("nodes")
    subCategoriesAdapter.toJson(writer, value_.subCategories)
    writer.name("filters")
    filtersAdapter.toJson(writer, value_.filters)
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
