/*
 * Converts WishlistResponse to and from a JSON object with the keys positionId, priority, quantity
 * and publicItem. fromJson collects values into locals and records in a bit mask which optional
 * keys it read. When all of them were read it calls the constructor directly. Otherwise it calls
 * the Kotlin defaults constructor, found by reflection and cached in constructorRef. priority and
 * quantity share one boxed Int adapter.
 */
package com.esprit.espritapp.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WishlistResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WishlistResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("positionId", "priority",
      "quantity", "publicItem")

  private val positionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "positionId")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "priority")

  private val publicAvailabilityAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "publicAvailability")

  @Volatile
  private var constructorRef: Constructor<WishlistResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"WishlistResponse"})"

  override fun fromJson(reader: JsonReader): WishlistResponse {
    var positionId: String? = null
    var priority: Int? = null
    var quantity: Int? = null
    var publicAvailability: Boolean? = null
    // All bits start set. Bits 1, 2 and 3 stand for priority, quantity and publicAvailability, and
    // each is cleared when its key is read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the optional fields, a null positionId value throws at once.
          positionId = positionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionId", "positionId", reader)
        }
        1 -> {
          priority = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          quantity = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          publicAvailability = publicAvailabilityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is -1 with bits 1 to 3 cleared, meaning every optional key was present.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, can use an available constructor directly
      return WishlistResponse(
          positionId = positionId ?: throw Util.missingProperty("positionId", "positionId", reader),
          priority = priority,
          quantity = quantity,
          publicAvailability = publicAvailability
      )
    }
    // Example: if only positionId and priority are present, mask0 is 0xfffffffd. Bits 2 and 3 stay
    // set, so quantity and publicAvailability take their defaults.
    val localConstructor: Constructor<WishlistResponse> = this.constructorRef ?:
        WishlistResponse::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        positionId ?: throw Util.missingProperty("positionId", "positionId", reader),
        priority,
        quantity,
        publicAvailability,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: WishlistResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("positionId")
    positionIdAdapter.toJson(writer, value_.positionId)
    writer.name("priority")
    integerAdapter.toJson(writer, value_.priority)
    writer.name("quantity")
    integerAdapter.toJson(writer, value_.quantity)
    writer.name("publicItem")
    publicAvailabilityAdapter.toJson(writer, value_.publicAvailability)
    writer.endObject()
  }
}
