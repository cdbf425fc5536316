/*
 * Turns a JSON product object into a ProductOverviewEntity and back, mapping wire keys such as
 * "imageURL", "price" and "colours" onto differently named properties. Reading walks the object
 * once and matches each key by its index in options to one of the shared delegate adapters. It
 * then builds the entity directly, or, when productType is absent, through a cached reflective
 * constructor that applies that parameter's default. Writing emits all thirteen keys in a fixed
 * order through the same delegates.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import producttype.ProductType

class ProductOverviewEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ProductOverviewEntity>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering this
   * list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stamps",
      "imageURL",
      "styleName",
      "fitName",
      "price",
      "styleNumber",
      "productId",
      "ean",
      "colours",
      "additionalMaterialInfo",
      "variantColour",
      "stockKeepingUnit",
      "productType")

  private val stampsAdapter: JsonAdapter<List<StampEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StampEntity::class.java),
      emptySet(), "stamps")

  /**
   * Shared by every nullable String property: imageUrl, styleName, fitName, variantColour and
   * stockKeepingUnit.
   */
  private val imageUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val priceEntityAdapter: JsonAdapter<PriceEntity> =
      moshi.adapter(PriceEntity::class.java, emptySet(), "priceEntity")

  /**
   * Shared by the required String properties styleNumber, productId and ean; fromJson rejects a
   * JSON null for any of them.
   */
  private val styleNumberAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "styleNumber")

  private val colorEntitiesAdapter: JsonAdapter<List<ColorEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ColorEntity::class.java),
      emptySet(), "colorEntities")

  private val additionalMaterialInfoAdapter: JsonAdapter<AdditionalMaterialInfoEntity?> =
      moshi.adapter(AdditionalMaterialInfoEntity::class.java, emptySet(),
      "additionalMaterialInfoEntity")

  private val productTypeAdapter: JsonAdapter<ProductType> =
      moshi.adapter(ProductType::class.java, emptySet(), "productType")

  /**
   * Reflective defaults constructor, looked up on the first read that lacks productType and reused
   * after that; it is volatile so that a value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<ProductOverviewEntity>? = null

  override fun fromJson(reader: JsonReader): ProductOverviewEntity {
    return reader.run {
      var localConstructor: Constructor<ProductOverviewEntity>? = constructorRef
      // One bit per constructor parameter, all set at the start; only bit 12 (productType) is ever
      // cleared, and only when that key is read.
      var mask0 = -1
      beginObject()
      var stamps: List<StampEntity>? = null
      var imageUrl: String? = null
      var styleName: String? = null
      var fitName: String? = null
      var priceEntity: PriceEntity? = null
      var styleNumber: String? = null
      var productId: String? = null
      var ean: String? = null
      var colorEntities: List<ColorEntity>? = null
      var additionalMaterialInfoEntity: AdditionalMaterialInfoEntity? = null
      var variantColour: String? = null
      var stockKeepingUnit: String? = null
      var productType: ProductType? = null
      // Keys may arrive in any order, and a repeated key overwrites the earlier value.
      while (hasNext()) {
        when (selectName(options)) {
          // Nullable properties take whatever the delegate returns, JSON null included.
          0 -> stamps = stampsAdapter.fromJson(this)
          1 -> imageUrl = imageUrlAdapter.fromJson(this)
          2 -> styleName = imageUrlAdapter.fromJson(this)
          3 -> fitName = imageUrlAdapter.fromJson(this)
          4 -> {
            // Required properties reject an explicit JSON null at once, and the error names both
            // the property and the JSON key.
            priceEntity = priceEntityAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                "priceEntity", "price", this)
          }
          5 -> {
            styleNumber = styleNumberAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                "styleNumber", "styleNumber", this)
          }
          6 -> {
            productId = styleNumberAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                "productId", "productId", this)
          }
          7 -> {
            ean = styleNumberAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                "ean", "ean", this)
          }
          8 -> {
            colorEntities = colorEntitiesAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                "colorEntities", "colours", this)
          }
          9 -> additionalMaterialInfoEntity =
              additionalMaterialInfoAdapter.fromJson(this)
          10 -> variantColour = imageUrlAdapter.fromJson(this)
          11 -> stockKeepingUnit = imageUrlAdapter.fromJson(this)
          12 -> {
            productType = productTypeAdapter.fromJson(this)
                ?: throw Util.unexpectedNull("productType", "productType", this)
            // -4097 is ~0x1000, so this clears bit 12 and marks productType as supplied.
            mask0 = mask0 and -4097
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            // The value of an unmatched key, whether object, array or scalar, is consumed so that
            // the loop resumes at the next key.
            skipValue()
          }
        }
      }
      endObject()
      // 0xffffefff is -1 with only bit 12 cleared, so this branch runs exactly when productType
      // was read; a payload without "productType" leaves mask0 at -1 and takes the reflective
      // path.
      if (mask0 == 0xffffefff.toInt()) {
        // Missing required keys are reported here, after the whole object has been read;
        // productType cannot be null at this point because its branch throws on null.
        ProductOverviewEntity(
          stamps = stamps,
          imageUrl = imageUrl,
          styleName = styleName,
          fitName = fitName,
          priceEntity = priceEntity ?: throw Util.missingProperty("priceEntity", "price", this),
          styleNumber = styleNumber ?: throw Util.missingProperty("styleNumber", "styleNumber",
              this),
          productId = productId ?: throw Util.missingProperty("productId", "productId", this),
          ean = ean ?: throw Util.missingProperty("ean", "ean", this),
          colorEntities = colorEntities ?: throw Util.missingProperty("colorEntities", "colours",
              this),
          additionalMaterialInfoEntity = additionalMaterialInfoEntity,
          variantColour = variantColour,
          stockKeepingUnit = stockKeepingUnit,
          productType = productType as ProductType
        )
      } else {
        if (localConstructor == null) {
          // The parameter list mirrors the primary constructor, followed by the int mask and the
          // marker type that identify Kotlin's synthetic default-arguments constructor.
          localConstructor = ProductOverviewEntity::class.java.getDeclaredConstructor(
              List::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              PriceEntity::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              AdditionalMaterialInfoEntity::class.java,
              String::class.java,
              String::class.java,
              ProductType::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          this@ProductOverviewEntityJsonAdapter.constructorRef = localConstructor
        }
        // productType is passed as null, but bit 12 set in mask0 makes the constructor use the
        // declared default instead; the trailing null fills the marker parameter.
        localConstructor.newInstance(
            stamps,
            imageUrl,
            styleName,
            fitName,
            priceEntity ?: throw Util.missingProperty("priceEntity", "price", this),
            styleNumber ?: throw Util.missingProperty("styleNumber", "styleNumber", this),
            productId ?: throw Util.missingProperty("productId", "productId", this),
            ean ?: throw Util.missingProperty("ean", "ean", this),
            colorEntities ?: throw Util.missingProperty("colorEntities", "colours",
                this),
            additionalMaterialInfoEntity,
            variantColour,
            stockKeepingUnit,
            productType,
            mask0,
            null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductOverviewEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, in the same order as options, and nullable
    // properties go straight to the delegates.
    writer.beginObject()
    writer.name("stamps")
    stampsAdapter.toJson(writer, value_.stamps)
    writer.name("imageURL")
    imageUrlAdapter.toJson(writer, value_.imageUrl)
    writer.name("styleName")
    imageUrlAdapter.toJson(writer, value_.styleName)
    writer.name("fitName")
    imageUrlAdapter.toJson(writer, value_.fitName)
    writer.name("price")
    priceEntityAdapter.toJson(writer, value_.priceEntity)
    writer.name("styleNumber")
    styleNumberAdapter.toJson(writer, value_.styleNumber)
    writer.name("productId")
    styleNumberAdapter.toJson(writer, value_.productId)
    writer.name("ean")
    styleNumberAdapter.toJson(writer, value_.ean)
    writer.name("colours")
    colorEntitiesAdapter.toJson(writer, value_.colorEntities)
    writer.name("additionalMaterialInfo")
    additionalMaterialInfoAdapter.toJson(writer, value_.additionalMaterialInfoEntity)
    writer.name("variantColour")
    imageUrlAdapter.toJson(writer, value_.variantColour)
    writer.name("stockKeepingUnit")
    imageUrlAdapter.toJson(writer, value_.stockKeepingUnit)
    writer.name("productType")
    productTypeAdapter.toJson(writer, value_.productType)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length of the result: 21 characters of prefix, 21 of class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(
      43) {
    append("GeneratedJsonAdapter(").append("ProductOverviewEntity").append(')')
  }
}
