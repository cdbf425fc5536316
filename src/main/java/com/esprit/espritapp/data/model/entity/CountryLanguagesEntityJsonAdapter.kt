/*
 * Converts a CountryLanguagesEntity to and from a JSON object with the keys country, languages and
 * flag, all three required. fromJson rejects an explicit null as soon as it is read, and rejects a
 * missing key when the entity is built. toJson writes the three keys back in the same order with
 * the same two adapters.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CountryLanguagesEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CountryLanguagesEntity>() {
  /**
   * selectName returns 0, 1 or 2 for country, languages and flag, and fromJson's when branches
   * rely on these indexes, so the two must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country", "languages", "flag")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "country")

  /**
   * The adapter is built from a parameterized type because List::class.java alone carries no
   * element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "languages")

  override fun fromJson(reader: JsonReader): CountryLanguagesEntity {
    var country: String? = null
    var languages: List<String>? = null
    var flag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        1 -> languages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languages",
            "languages", reader)
        2 -> flag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flag", "flag",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name and its value are both consumed, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"country":"DE","languages":["de"]} passes the loop but throws missingProperty
    // for flag here.
    return CountryLanguagesEntity(
        country = country ?: throw Util.missingProperty("country", "country", reader),
        languages = languages ?: throw Util.missingProperty("languages", "languages", reader),
        flag = flag ?: throw Util.missingProperty("flag", "flag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountryLanguagesEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("languages")
    listOfStringAdapter.toJson(writer, value_.languages)
    writer.name("flag")
    stringAdapter.toJson(writer, value_.flag)
    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 characters for "GeneratedJsonAdapter(" plus 22 for the entity name
   * plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CountryLanguagesEntity").append(')') }
}
