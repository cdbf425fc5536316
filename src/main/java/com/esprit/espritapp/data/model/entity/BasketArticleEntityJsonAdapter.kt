/*
 * Converts BasketArticleEntity objects to and from JSON objects with Moshi, handing each field to
 * an adapter that is fetched from the Moshi instance once, when the adapter is constructed.
 * fromJson walks the object's names against a prebuilt options table and keeps each value in a
 * local. Only after the closing brace does it check that every required field arrived. It then
 * calls the constructor directly or, when productType was absent, a reflective defaults
 * constructor cached in a volatile field. toJson writes the same twenty-one keys in a fixed order,
 * using the JSON keys soldOutStatus and bonusProduct for the properties soldOutState and
 * isBonusProduct.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import v1.ProductType
import v1.SoldOutStatus
import java.lang.reflect.Constructor

/**
 * Holds one adapter per distinct field type, so a single instance serves every BasketArticleEntity
 * read or written through the Moshi instance it was built from.
 */
@Suppress("unused", "ClassName")
internal class BasketArticleEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BasketArticleEntity>() {
  /**
   * The position of each name is the index that selectName returns, so colorId is 0 and
   * optionItems is 20; any reordering here must be matched by the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("colorId", "colorName", "ean",
      "fit", "imagePath", "maximumQuantity", "itemId", "price", "promotion", "quantity", "size",
      "stamps", "stock", "styleName", "styleNumber", "productId", "soldOutStatus",
      "stockKeepingUnit", "bonusProduct", "productType", "optionItems")

  /**
   * Shared by every required string field; its fromJson returns null on a JSON null, which the
   * callers turn into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "colorId")

  /**
   * The same String type as stringAdapter, but typed nullable so fit and stockKeepingUnit can keep
   * a JSON null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fit")

  /**
   * One primitive int adapter serves maximumQuantity, quantity and stock.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "maximumQuantity")

  private val priceEntityAdapter: JsonAdapter<PriceEntity> = moshi.adapter(PriceEntity::class.java,
      emptySet(), "price")

  /**
   * Typed nullable because a null promotion is stored as is, without an error.
   */
  private val promotionEntityAdapter: JsonAdapter<PromotionEntity?> =
      moshi.adapter(PromotionEntity::class.java, emptySet(), "promotion")

  private val stampsAdapter: JsonAdapter<List<StampEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StampEntity::class.java),
      emptySet(), "stamps")

  /**
   * Registered under the property name soldOutState, while the JSON key read and written is
   * soldOutStatus.
   */
  private val soldOutStatusAdapter: JsonAdapter<SoldOutStatus> =
      moshi.adapter(SoldOutStatus::class.java, emptySet(), "soldOutState")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isBonusProduct")

  private val productTypeAdapter: JsonAdapter<ProductType> =
      moshi.adapter(ProductType::class.java, emptySet(), "productType")

  private val optionItemsAdapter: JsonAdapter<List<OptionItemEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionItemEntity::class.java),
      emptySet(), "optionItems")

  @Volatile
  private var constructorRef: Constructor<BasketArticleEntity>? = null

  override fun fromJson(reader: JsonReader): BasketArticleEntity? {
    var colorId: String? = null
    var colorName: String? = null
    var ean: String? = null
    var fit: String? = null
    var imagePath: String? = null
    var maximumQuantity: Int? = null
    var itemId: String? = null
    var price: PriceEntity? = null
    var promotion: PromotionEntity? = null
    var quantity: Int? = null
    var size: String? = null
    var stamps: List<StampEntity>? = null
    var stock: Int? = null
    var styleName: String? = null
    var styleNumber: String? = null
    var productId: String? = null
    var soldOutStatus: SoldOutStatus? = null
    var stockKeepingUnit: String? = null
    var isBonusProduct: Boolean? = null
    var productType: ProductType? = null
    var optionItems: List<OptionItemEntity>? = null
    // Starts with every bit set. Bit 19 (0x00080000) stands for productType, the twentieth
    // constructor parameter, and is cleared only when that key is read, leaving 0xfff7ffff.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index from options, or -1 for an unknown name; a key that appears
      // twice simply overwrites the earlier value.
      when (reader.selectName(options)) {
        // A present but null value for a required field fails here with the field name, before the
        // rest of the object is read.
        0 -> colorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorId",
            "colorId", reader)
        1 -> colorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorName",
            "colorName", reader)
        2 -> ean = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ean", "ean", reader)
        // fit stays null both when the key is absent and when its value is JSON null.
        3 -> fit = nullableStringAdapter.fromJson(reader)
        4 -> imagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imagePath",
            "imagePath", reader)
        5 -> maximumQuantity = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("maximumQuantity", "maximumQuantity", reader)
        6 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId",
            reader)
        7 -> price = priceEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
            "price", reader)
        8 -> promotion = promotionEntityAdapter.fromJson(reader)
        9 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        10 -> size = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        // stamps is read with no null check, so a JSON null or an absent key both leave it null.
        11 -> stamps = stampsAdapter.fromJson(reader)
        12 -> stock = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stock", "stock",
            reader)
        13 -> styleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleName",
            "styleName", reader)
        14 -> styleNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("styleNumber", "styleNumber", reader)
        15 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        // Errors report the property name soldOutState alongside the JSON key soldOutStatus.
        16 -> soldOutStatus = soldOutStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("soldOutState", "soldOutStatus", reader)
        17 -> stockKeepingUnit = nullableStringAdapter.fromJson(reader)
        18 -> isBonusProduct = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isBonusProduct", "bonusProduct", reader)
        19 -> {
          productType = productTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "productType", "productType", reader)
          // Clearing this bit records that productType was supplied, so the constructor must not
          // substitute its default.
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> optionItems = optionItemsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("optionItems", "optionItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after the object is fully consumed, so a missing field is
    // reported with missingProperty rather than unexpectedNull.
    reader.endObject()
    // Equality holds only if productType was read. In that case it is non-null, which lets the
    // direct call cast it. If productType is absent, mask0 stays -1 (0xffffffff), so the
    // reflective branch runs.
    if (mask0 == 0xfff7ffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BasketArticleEntity(
          colorId = colorId ?: throw Util.missingProperty("colorId", "colorId", reader),
          colorName = colorName ?: throw Util.missingProperty("colorName", "colorName", reader),
          ean = ean ?: throw Util.missingProperty("ean", "ean", reader),
          fit = fit,
          imagePath = imagePath ?: throw Util.missingProperty("imagePath", "imagePath", reader),
          maximumQuantity = maximumQuantity ?: throw Util.missingProperty("maximumQuantity",
              "maximumQuantity", reader),
          itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
          price = price ?: throw Util.missingProperty("price", "price", reader),
          promotion = promotion,
          quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          size = size ?: throw Util.missingProperty("size", "size", reader),
          stamps = stamps,
          stock = stock ?: throw Util.missingProperty("stock", "stock", reader),
          styleName = styleName ?: throw Util.missingProperty("styleName", "styleName", reader),
          styleNumber = styleNumber ?: throw Util.missingProperty("styleNumber", "styleNumber",
              reader),
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
          soldOutState = soldOutStatus ?: throw Util.missingProperty("soldOutState",
              "soldOutStatus", reader),
          stockKeepingUnit = stockKeepingUnit,
          isBonusProduct = isBonusProduct ?: throw Util.missingProperty("isBonusProduct",
              "bonusProduct", reader),
          productType = productType as ProductType,
          optionItems = optionItems ?: throw Util.missingProperty("optionItems", "optionItems",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor if there are absent parameters with
      // defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BasketArticleEntity> =
          this.constructorRef ?: BasketArticleEntity::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, PriceEntity::class.java, PromotionEntity::class.java, Int::class.javaPrimitiveType,
              String::class.java, List::class.java, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, String::class.java, SoldOutStatus::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, ProductType::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stores the looked-up constructor so later absent-productType reads skip the
            // getDeclaredConstructor lookup.
            this.constructorRef = it
          }
      // productType is null here, and mask0 still has bit 19 set, which tells the defaults
      // constructor to use its default for that parameter. The final null fills the marker
      // parameter.
      return localConstructor.newInstance(
          colorId ?: throw Util.missingProperty("colorId", "colorId", reader),
          colorName ?: throw Util.missingProperty("colorName", "colorName", reader),
          ean ?: throw Util.missingProperty("ean", "ean", reader),
          fit,
          imagePath ?: throw Util.missingProperty("imagePath", "imagePath", reader),
          maximumQuantity ?: throw Util.missingProperty("maximumQuantity", "maximumQuantity",
              reader),
          itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
          price ?: throw Util.missingProperty("price", "price", reader),
          promotion,
          quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          size ?: throw Util.missingProperty("size", "size", reader),
          stamps,
          stock ?: throw Util.missingProperty("stock", "stock", reader),
          styleName ?: throw Util.missingProperty("styleName", "styleName", reader),
          styleNumber ?: throw Util.missingProperty("styleNumber", "styleNumber", reader),
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          soldOutStatus ?: throw Util.missingProperty("soldOutState", "soldOutStatus", reader),
          stockKeepingUnit,
          isBonusProduct ?: throw Util.missingProperty("isBonusProduct", "bonusProduct", reader),
          productType,
          optionItems ?: throw Util.missingProperty("optionItems", "optionItems", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Non-null input only; callers that need to write a null entity must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: BasketArticleEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, each followed by its value through
    // the matching field adapter.
    writer.beginObject()
    writer.name("colorId")
    stringAdapter.toJson(writer, value_.colorId)
    writer.name("colorName")
    stringAdapter.toJson(writer, value_.colorName)
    writer.name("ean")
    stringAdapter.toJson(writer, value_.ean)
    writer.name("fit")
    nullableStringAdapter.toJson(writer, value_.fit)
    writer.name("imagePath")
    stringAdapter.toJson(writer, value_.imagePath)
    writer.name("maximumQuantity")
    intAdapter.toJson(writer, value_.maximumQuantity)
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("price")
    priceEntityAdapter.toJson(writer, value_.price)
    writer.name("promotion")
    promotionEntityAdapter.toJson(writer, value_.promotion)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("size")
    stringAdapter.toJson(writer, value_.size)
    writer.name("stamps")
    stampsAdapter.toJson(writer, value_.stamps)
    writer.name("stock")
    intAdapter.toJson(writer, value_.stock)
    writer.name("styleName")
    stringAdapter.toJson(writer, value_.styleName)
    writer.name("styleNumber")
    stringAdapter.toJson(writer, value_.styleNumber)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    // The JSON key soldOutStatus is written from the property soldOutState, matching what fromJson
    // expects.
    writer.name("soldOutStatus")
    soldOutStatusAdapter.toJson(writer, value_.soldOutState)
    writer.name("stockKeepingUnit")
    nullableStringAdapter.toJson(writer, value_.stockKeepingUnit)
    // isBonusProduct is written under the JSON key bonusProduct, so the output parses back through
    // fromJson.
    writer.name("bonusProduct")
    booleanAdapter.toJson(writer, value_.isBonusProduct)
    writer.name("productType")
    productTypeAdapter.toJson(writer, value_.productType)
    writer.name("optionItems")
    optionItemsAdapter.toJson(writer, value_.optionItems)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 19 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BasketArticleEntity").append(')')
    }
}
