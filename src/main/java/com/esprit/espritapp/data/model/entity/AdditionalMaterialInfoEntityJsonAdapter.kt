/*
 * Converts AdditionalMaterialInfoEntity to and from a JSON object in which the optional key value
 * holds an Int and the required key type holds a MaterialInfoEntity. The JSON key type is stored
 * in the property materialInfoEntity, so errors about it name both. Unknown keys are skipped, and
 * keys may arrive in any order.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.esprit.espritapp.data.model.entity.MaterialInfoEntity

class AdditionalMaterialInfoEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdditionalMaterialInfoEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

  /**
   * The adapter is requested for the boxed Integer type, whose Moshi adapter accepts null; this is
   * why it is typed Int?.
   */
  private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "value")

  private val materialInfoEntityAdapter: JsonAdapter<MaterialInfoEntity> =
      moshi.adapter(MaterialInfoEntity::class.java, setOf(), "materialInfoEntity")

  override fun fromJson(reader: JsonReader): AdditionalMaterialInfoEntity {
    var value: Int? = null
    var materialInfoEntity: MaterialInfoEntity? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here: a JSON null, or no value key at all, leaves value null and
        // the entity is still built.
        0 -> value = valueAdapter.fromJson(reader)
        1 -> materialInfoEntity = materialInfoEntityAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("materialInfoEntity", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"value": 3} no type key was read, so missingProperty is thrown naming
    // materialInfoEntity and type.
    return AdditionalMaterialInfoEntity(
        value,
        materialInfoEntity ?: throw Util.missingProperty("materialInfoEntity", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdditionalMaterialInfoEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("type")
    materialInfoEntityAdapter.toJson(writer, value_.materialInfoEntity)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("AdditionalMaterialInfoEntity").append(')')
  }
}
