/*
 * Converts FitInformationEntity to and from a JSON object with the keys "details" and "fitName",
 * using Moshi's streaming reader and writer. Both delegate adapters are obtained from Moshi once,
 * in the constructor, and reused on every call. Decoding walks the object once and matches each
 * key against a fixed option list. It builds the entity only after the closing brace. Encoding
 * writes both keys in a fixed order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FitInformationEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FitInformationEntity>() {
  /**
   * selectName returns 0 for "details" and 1 for "fitName", and the when branches below rely on
   * that order; the property name is stored under the JSON key "fitName".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("details", "fitName")

  private val detailsAdapter: JsonAdapter<List<FitInformationDetailsEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FitInformationDetailsEntity::class.java), emptySet(), "details")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): FitInformationEntity {
    // details stays null when its key is absent or holds JSON null, and no error is raised for it,
    // unlike name.
    var details: List<FitInformationDetailsEntity>? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> details = detailsAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "fitName", reader)
      }
    }
    reader.endObject()
    // name is checked only after the whole object has been read, so a missing "fitName" key throws
    // missingProperty even when every other key was valid.
    return FitInformationEntity(
        details = details,
        name = name ?: throw Util.missingProperty("name", "fitName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FitInformationEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("details")
    detailsAdapter.toJson(writer, value_.details)
    writer.name("fitName")
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The capacity of 42 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 20
   * for "FitInformationEntity" and 1 for ")".
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FitInformationEntity").append(')') }
}
