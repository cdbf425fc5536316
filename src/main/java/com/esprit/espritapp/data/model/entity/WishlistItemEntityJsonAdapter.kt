/*
 * Converts WishlistItemEntity to and from JSON with Moshi. fromJson matches each JSON name against
 * the options table and hands each value to a per-type adapter that was built once in the
 * constructor. It records in mask0 which of the last four constructor parameters appeared in the
 * input. If all four appeared, it calls the primary constructor. Otherwise it calls Kotlin's
 * synthetic defaults constructor, which it finds by reflection and caches in constructorRef.
 * toJson writes the properties back under the same names and in the same order, so its output
 * reads back through fromJson.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import domain.SizeTendency
import java.lang.reflect.Constructor

/**
 * Builds all delegate adapters once from the given Moshi instance, so each fromJson or toJson call
 * only reuses them.
 */
class WishlistItemEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WishlistItemEntity>() {
    /**
     * selectName returns the position of a name in this list, and the branches in fromJson depend
     * on that position. Reordering these names would put values into the wrong properties. Note
     * that "newSizeTendency" is index 11 and "sizeTendency" is index 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("styleNumber",
            "colorId", "styleNumberColorId", "styleName", "imageUrl", "fitName", "basicPrice",
            "basicPriceNumeric", "reducedPrice", "reducedPriceNumeric", "stamps", "newSizeTendency",
            "sizeTendency", "stockKeepingUnit", "orderable", "ean")

    /**
     * All non-null String properties share this adapter. Their non-null rule is enforced by the
     * explicit null checks in fromJson, not by the adapter itself.
     */
    private val requiredStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "styleNumber")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "styleNumberColorId")

    /**
     * The primitive float adapter serves basicPriceNumeric, and the boxed adapter serves
     * reducedPriceNumeric. This matches the primitive and boxed Float types in the reflective
     * constructor lookup.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "basicPriceNumeric")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "reducedPriceNumeric")

    private val stampListAdapter: JsonAdapter<List<StampEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StampEntity::class.java),
            emptySet(), "stamps")

    private val sizeTendencyAdapter: JsonAdapter<SizeTendency?> =
        moshi.adapter(SizeTendency::class.java, emptySet(), "sizeTendency")

    /**
     * Reads sizeTendencyOld, whose JSON name is "sizeTendency".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "sizeTendencyOld")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "orderable")

    @Volatile
    private var constructorRef: Constructor<WishlistItemEntity>? = null

    override fun fromJson(reader: JsonReader): WishlistItemEntity {
        var styleNumber: String? = null
        var colorId: String? = null
        var styleNumberColorId: String? = null
        var styleName: String? = null
        var imageUrl: String? = null
        var fitName: String? = null
        var basicPrice: String? = null
        var basicPriceNumeric: Float? = null
        var reducedPrice: String? = null
        var reducedPriceNumeric: Float? = null
        var stamps: List<StampEntity>? = null
        var sizeTendency: SizeTendency? = null
        var sizeTendencyOld: Int? = null
        var stockKeepingUnit: String? = null
        var orderable: Boolean? = null
        var ean: String? = null
        // Bit n stands for constructor parameter n. All bits start set, and bits 12 to 15 are
        // cleared when the JSON names for parameters 12 to 15 appear. For example, after reading
        // only "orderable", bit 14 is cleared and mask0 is 0xFFFFBFFF.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their whole value, so extra fields in
                    // the JSON do not cause a failure.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required property fails here at once. An absent
                    // property fails later, with missingProperty, when the entity is built.
                    styleNumber =
                        requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleNumber", "styleNumber", reader)
                }
                1 -> {
                    colorId =
                        requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorId", "colorId", reader)
                }
                2 -> {
                    // Nullable properties without a default have no mask bit. Whether the key is
                    // absent or its value is null, the constructor receives null.
                    styleNumberColorId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    styleName =
                        requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleName", "styleName", reader)
                }
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    fitName = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    basicPrice = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    basicPriceNumeric =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basicPriceNumeric", "basicPriceNumeric", reader)
                }
                8 -> {
                    reducedPrice = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    reducedPriceNumeric = nullableFloatAdapter.fromJson(reader)
                }
                10 -> {
                    stamps =
                        stampListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stamps", "stamps", reader)
                }
                11 -> {
                    // The domain SizeTendency is read from "newSizeTendency", not from
                    // "sizeTendency".
                    sizeTendency = sizeTendencyAdapter.fromJson(reader)
                }
                12 -> {
                    sizeTendencyOld = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null. In that case null
                    // replaces the declared default instead of the default being used.
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    stockKeepingUnit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    orderable = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    ean = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
            }
        }
        reader.endObject()
        // This is true only when all four bits 12 to 15 are cleared, meaning all four keys were
        // present. For example, if only "ean" is missing, mask0 is 0xFFFF8FFF and the else branch
        // runs.
        if (mask0 == 0xFFFF0FFF.toInt()) {
            // All parameters with defaults are present.
            return WishlistItemEntity(
                    styleNumber = styleNumber ?: throw Util.missingProperty("styleNumber", "styleNumber", reader),
                    colorId = colorId ?: throw Util.missingProperty("colorId", "colorId", reader),
                    styleNumberColorId = styleNumberColorId,
                    styleName = styleName ?: throw Util.missingProperty("styleName", "styleName", reader),
                    imageUrl = imageUrl,
                    fitName = fitName,
                    basicPrice = basicPrice,
                    basicPriceNumeric = basicPriceNumeric ?: throw Util.missingProperty("basicPriceNumeric", "basicPriceNumeric", reader),
                    reducedPrice = reducedPrice,
                    reducedPriceNumeric = reducedPriceNumeric,
                    stamps = stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
                    sizeTendency = sizeTendency,
                    sizeTendencyOld = sizeTendencyOld,
                    stockKeepingUnit = stockKeepingUnit,
                    orderable = orderable,
                    ean = ean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST") var localConstructor = this.constructorRef
            // The parameter types must match the primary constructor in order. After them come an
            // Int mask and Kotlin's default-constructor marker. Any change to WishlistItemEntity's
            // constructor signature must be mirrored here, or getDeclaredConstructor fails.
            if (localConstructor == null) {
                localConstructor = WishlistItemEntity::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Float::class.javaPrimitiveType,
                        String::class.java,
                        Float::class.javaObjectType,
                        List::class.java,
                        SizeTendency::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Every bit still set in mask0 tells the synthetic constructor to use that parameter's
            // declared default. The null argument fills the marker slot. Required properties are
            // still checked first and throw missingProperty if absent.
            return localConstructor.newInstance(
                styleNumber ?: throw Util.missingProperty("styleNumber", "styleNumber", reader),
                colorId ?: throw Util.missingProperty("colorId", "colorId", reader),
                styleNumberColorId,
                styleName ?: throw Util.missingProperty("styleName", "styleName", reader),
                imageUrl,
                fitName,
                basicPrice,
                basicPriceNumeric ?: throw Util.missingProperty("basicPriceNumeric", "basicPriceNumeric", reader),
                reducedPrice,
                reducedPriceNumeric,
                stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
                sizeTendency,
                sizeTendencyOld,
                stockKeepingUnit,
                orderable,
                ean,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written. Callers that need nullable output must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WishlistItemEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("styleNumber")
        requiredStringAdapter.toJson(writer, value_.styleNumber)
        writer.name("colorId")
        requiredStringAdapter.toJson(writer, value_.colorId)
        writer.name("styleNumberColorId")
        nullableStringAdapter.toJson(writer, value_.styleNumberColorId)
        writer.name("styleName")
        requiredStringAdapter.toJson(writer, value_.styleName)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("fitName")
        nullableStringAdapter.toJson(writer, value_.fitName)
        writer.name("basicPrice")
        nullableStringAdapter.toJson(writer, value_.basicPrice)
        writer.name("basicPriceNumeric")
        floatAdapter.toJson(writer, value_.basicPriceNumeric)
        writer.name("reducedPrice")
        nullableStringAdapter.toJson(writer, value_.reducedPrice)
        writer.name("reducedPriceNumeric")
        nullableFloatAdapter.toJson(writer, value_.reducedPriceNumeric)
        writer.name("stamps")
        stampListAdapter.toJson(writer, value_.stamps)
        // The names are swapped here, just as in fromJson. sizeTendency is written as
        // "newSizeTendency" and sizeTendencyOld as "sizeTendency", so the output reads back into
        // the same properties.
        writer.name("newSizeTendency")
        sizeTendencyAdapter.toJson(writer, value_.sizeTendency)
        writer.name("sizeTendency")
        nullableIntAdapter.toJson(writer, value_.sizeTendencyOld)
        writer.name("stockKeepingUnit")
        nullableStringAdapter.toJson(writer, value_.stockKeepingUnit)
        writer.name("orderable")
        booleanAdapter.toJson(writer, value_.orderable)
        writer.name("ean")
        nullableStringAdapter.toJson(writer, value_.ean)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("WishlistItemEntity").append(')')
    }
}
