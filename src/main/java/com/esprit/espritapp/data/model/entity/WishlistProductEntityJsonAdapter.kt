/*
 * Converts WishlistProductEntity objects to and from JSON objects with Moshi, handing each field
 * to a per-type adapter that is fetched once from the Moshi instance when the adapter is built.
 * Reading matches each key against a fixed option list and stores the value in a local. Once the
 * object closes, it checks the required fields and builds the entity, either directly or through a
 * cached reflective constructor that applies parameter defaults for orderable and stamps. Writing
 * emits all fifteen keys in option-list order. The cached constructor is the only state kept
 * between calls.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WishlistProductEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WishlistProductEntity>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson must use the same numbering; a new key needs a new name here, a matching branch and a
   * write in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("priority", "quantity",
      "positionId", "publicItem", "ean", "productId", "brand", "imageUrl", "colorId", "name",
      "description", "price", "stock", "orderable", "stamps")

  /**
   * One adapter serves priority, quantity and stock, since all three are non-null Ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

  /**
   * Shared by the five required string fields; a JSON null read through it comes back as null and
   * is rejected by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "positionId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "publicItem")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ean")

  private val priceAdapter: JsonAdapter<PriceEntity> = moshi.adapter(PriceEntity::class.java,
      emptySet(), "price")

  /**
   * javaObjectType asks for the boxed Boolean so that orderable can hold null, unlike
   * booleanAdapter above.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "orderable")

  private val stampsAdapter: JsonAdapter<List<StampEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StampEntity::class.java),
      emptySet(), "stamps")

  @Volatile
  private var constructorRef: Constructor<WishlistProductEntity>? = null

  override fun fromJson(reader: JsonReader): WishlistProductEntity {
    var priority: Int? = null
    var quantity: Int? = null
    var positionId: String? = null
    var publicItem: Boolean? = null
    var ean: String? = null
    var productId: String? = null
    var brand: String? = null
    var imageUrl: String? = null
    var colorId: String? = null
    var name: String? = null
    var description: String? = null
    var price: PriceEntity? = null
    var stock: Int? = null
    var orderable: Boolean? = null
    var stamps: List<StampEntity>? = null
    // Each set bit tells the defaults constructor to use a parameter's default; starting from -1
    // means every parameter is treated as defaulted until a branch clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 for a key not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would be left in the
          // middle of the unknown entry.
          reader.skipValue()
        }
        0 -> {
          // A present key with a JSON null fails here with unexpectedNull, while an absent key is
          // reported later by missingProperty once the object ends.
          priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority",
              reader)
        }
        1 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
        }
        2 -> {
          positionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionId",
              "positionId", reader)
        }
        3 -> {
          publicItem = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicItem",
              "publicItem", reader)
        }
        4 -> {
          // ean may be null or absent without error and simply stays null.
          ean = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
        }
        6 -> {
          brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
              reader)
        }
        7 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
        }
        8 -> {
          colorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorId", "colorId",
              reader)
        }
        9 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        10 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
        }
        12 -> {
          stock = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stock", "stock", reader)
        }
        13 -> {
          orderable = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 13 (0x2000) because orderable was supplied, even if its value was null, so
          // that null is passed instead of the default.
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          stamps = stampsAdapter.fromJson(reader)
          // Clears bit 14 (0x4000), marking stamps as supplied.
          mask0 = mask0 and 0x4000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing bits 13 and 14 from -1 gives 0xffff9fff, so equality holds only when both orderable
    // and stamps appeared in the JSON and no default is needed.
    if (mask0 == 0xffff9fff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WishlistProductEntity(
          priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
          quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          positionId = positionId ?: throw Util.missingProperty("positionId", "positionId", reader),
          publicItem = publicItem ?: throw Util.missingProperty("publicItem", "publicItem", reader),
          ean = ean,
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
          brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
          imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
          colorId = colorId ?: throw Util.missingProperty("colorId", "colorId", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          description = description,
          price = price ?: throw Util.missingProperty("price", "price", reader),
          stock = stock ?: throw Util.missingProperty("stock", "stock", reader),
          orderable = orderable,
          stamps = stamps
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WishlistProductEntity> = this.constructorRef ?:
          WishlistProductEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, PriceEntity::class.java,
          Int::class.javaPrimitiveType, Boolean::class.javaObjectType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup takes the fifteen field types followed by an int mask and the
        // DefaultConstructorMarker, which is the signature Kotlin gives its defaults constructor.
        this.constructorRef = it
      }
      // mask0 is passed so that the constructor substitutes defaults where bits 13 or 14 are still
      // set, for example a JSON without stamps; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          priority ?: throw Util.missingProperty("priority", "priority", reader),
          quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          positionId ?: throw Util.missingProperty("positionId", "positionId", reader),
          publicItem ?: throw Util.missingProperty("publicItem", "publicItem", reader),
          ean,
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          brand ?: throw Util.missingProperty("brand", "brand", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
          colorId ?: throw Util.missingProperty("colorId", "colorId", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          description,
          price ?: throw Util.missingProperty("price", "price", reader),
          stock ?: throw Util.missingProperty("stock", "stock", reader),
          orderable,
          stamps,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is always written, including nullable ones, in the same key order as options.
   */
  override fun toJson(writer: JsonWriter, value_: WishlistProductEntity?) {
    if (value_ == null) {
      // A null entity is refused here; wrapping this adapter with nullSafe() lets a null be
      // written as JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("positionId")
    stringAdapter.toJson(writer, value_.positionId)
    writer.name("publicItem")
    booleanAdapter.toJson(writer, value_.publicItem)
    writer.name("ean")
    nullableStringAdapter.toJson(writer, value_.ean)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("colorId")
    stringAdapter.toJson(writer, value_.colorId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("stock")
    intAdapter.toJson(writer, value_.stock)
    writer.name("orderable")
    nullableBooleanAdapter.toJson(writer, value_.orderable)
    writer.name("stamps")
    stampsAdapter.toJson(writer, value_.stamps)
    writer.endObject()
  }

  /**
   * The capacity of 43 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 21
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WishlistProductEntity").append(')')
    }
}
