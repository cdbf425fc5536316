/*
 * Reads and writes the basket JSON object as BasketEntity. Ten keys are matched through options,
 * and the selected index decides which field adapter parses the value; some JSON keys differ from
 * the property names (shippingCosts becomes shippingCost, epoints becomes points). basketId,
 * basketValue, items, minimumBasketValueReached and minimumOrderValueFormatted are required: a
 * null value fails at once while parsing, and an absent key fails after the object is closed. The
 * nested coupon is parsed by the adapter Moshi returns for BasketCouponEntity, so it follows that
 * type's own rules.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BasketEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BasketEntity>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering this
   * list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("basketId", "basketValue",
      "items", "shippingCosts", "epoints", "minimumBasketValueReached",
      "minimumOrderValueFormatted", "coupon", "discountValue", "productTotalValue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "basketId")

  /**
   * Built from a parameterized List<BasketArticleEntity> type so that each element of "items" is
   * decoded as a BasketArticleEntity.
   */
  private val articleListAdapter: JsonAdapter<List<BasketArticleEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BasketArticleEntity::class.java),
      emptySet(), "items")

  /**
   * Nullable string adapter shared by shippingCost, discountValue and productTotalValue, the three
   * optional string fields.
   */
  private val shippingCostAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shippingCost")

  /**
   * Uses the boxed Integer class so that an absent or null epoints value can be kept as null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "minimumBasketValueReached")

  private val couponAdapter: JsonAdapter<BasketCouponEntity?> = moshi.adapter(BasketCouponEntity::class.java,
      emptySet(), "coupon")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BasketEntity").append(')') }

  /**
   * Locals start as null so the final constructor call can tell a key that never appeared from one
   * that was present; a repeated key simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): BasketEntity {
    var basketId: String? = null
    var basketValue: String? = null
    var items: List<BasketArticleEntity>? = null
    var shippingCost: String? = null
    var points: Int? = null
    var minimumBasketValueReached: Boolean? = null
    var minimumOrderValueFormatted: String? = null
    var coupon: BasketCouponEntity? = null
    var discountValue: String? = null
    var productTotalValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result is rejected immediately via Util.unexpectedNull, which names both the
          // property and the JSON key.
          basketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketId",
              "basketId", reader)
        }
        1 -> {
          basketValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketValue",
              "basketValue", reader)
        }
        2 -> {
          items = articleListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
        }
        // shippingCost, points, coupon, discountValue and productTotalValue accept null, so their
        // branches have no check.
        3 -> {
          shippingCost = shippingCostAdapter.fromJson(reader)
        }
        4 -> {
          points = integerAdapter.fromJson(reader)
        }
        5 -> {
          minimumBasketValueReached = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minimumBasketValueReached", "minimumBasketValueReached", reader)
        }
        6 -> {
          minimumOrderValueFormatted = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minimumOrderValueFormatted", "minimumOrderValueFormatted",
              reader)
        }
        7 -> {
          coupon = couponAdapter.fromJson(reader)
        }
        8 -> {
          discountValue = shippingCostAdapter.fromJson(reader)
        }
        9 -> {
          productTotalValue = shippingCostAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required fields that are still null here were never sent; for example, a basket object with
    // no "items" key arrives with items null, and Util.missingProperty is thrown for items.
    reader.endObject()
    return BasketEntity(
        basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
        basketValue = basketValue ?: throw Util.missingProperty("basketValue", "basketValue",
            reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        shippingCost = shippingCost,
        points = points,
        minimumBasketValueReached = minimumBasketValueReached ?: throw Util.missingProperty(
            "minimumBasketValueReached", "minimumBasketValueReached", reader),
        minimumOrderValueFormatted = minimumOrderValueFormatted ?: throw Util.missingProperty(
            "minimumOrderValueFormatted", "minimumOrderValueFormatted", reader),
        coupon = coupon,
        discountValue = discountValue,
        productTotalValue = productTotalValue
    )
  }

  /**
   * Writes all ten keys in a fixed order under their JSON names, so shippingCost goes out as
   * "shippingCosts" and points as "epoints"; a null value_ is refused with an exception.
   */
  override fun toJson(writer: JsonWriter, value_: BasketEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("basketId")
    stringAdapter.toJson(writer, value_.basketId)
    writer.name("basketValue")
    stringAdapter.toJson(writer, value_.basketValue)
    writer.name("items")
    articleListAdapter.toJson(writer, value_.items)
    writer.name("shippingCosts")
    shippingCostAdapter.toJson(writer, value_.shippingCost)
    writer.name("epoints")
    integerAdapter.toJson(writer, value_.points)
    writer.name("minimumBasketValueReached")
    booleanAdapter.toJson(writer, value_.minimumBasketValueReached)
    writer.name("minimumOrderValueFormatted")
    stringAdapter.toJson(writer, value_.minimumOrderValueFormatted)
    writer.name("coupon")
    couponAdapter.toJson(writer, value_.coupon)
    writer.name("discountValue")
    shippingCostAdapter.toJson(writer, value_.discountValue)
    writer.name("productTotalValue")
    shippingCostAdapter.toJson(writer, value_.productTotalValue)
    writer.endObject()
  }
}
