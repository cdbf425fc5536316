/*
 * Reads and writes WishlistRequest as JSON with a required "productId" and the optional keys
 * "priority", "quantity" and "publicAvailability". fromJson records in a bit mask which optional
 * keys appeared. When all three appeared, it calls the constructor directly. Otherwise it passes
 * the mask to the Kotlin default-argument constructor, which is found by reflection and cached, so
 * that absent keys take their declared defaults. toJson writes all four keys in a fixed order.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WishlistRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WishlistRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId", "priority", "quantity", "publicAvailability")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "publicAvailability")

    /**
     * The constructor is looked up by reflection on first need and cached here. Volatile makes a
     * value stored by one thread visible to the others.
     */
    @Volatile
    private var constructorCache: Constructor<WishlistRequest>? = null

    override fun fromJson(reader: JsonReader): WishlistRequest {
        // Every bit starts set. Bits 1, 2 and 4 (values 2, 4 and 8) belong to priority, quantity
        // and publicAvailability, and a bit is cleared once its key is read, even when the value
        // is JSON null.
        var mask0 = -1
        reader.beginObject()
        var productId: String? = null
        var priority: Int? = null
        var quantity: Int? = null
        var publicAvailability: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "productId", reader)
                1 -> {
                    priority = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    quantity = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    publicAvailability = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with 2, 4 and 8 cleared is -15, so this branch runs only when every optional key
        // appeared. Example: {"productId":"p1","quantity":2} leaves mask0 = -5, which goes to the
        // else branch.
        if (mask0 == -15) {
            return WishlistRequest(
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                priority = priority,
                quantity = quantity,
                publicAvailability = publicAvailability
            )
        } else {
            // The parameters are the four properties, then the int mask, then the marker type. A
            // set bit in the mask tells Kotlin to use that parameter's default value instead of
            // the argument passed.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache
                ?: WishlistRequest::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            // With mask -5, the bits for priority and publicAvailability are still set, so both
            // get their default of null. quantity takes the value 2 that was read.
            return localConstructor.newInstance(
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                priority,
                quantity,
                publicAvailability,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WishlistRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("priority")
        integerAdapter.toJson(writer, value_.priority)
        writer.name("quantity")
        integerAdapter.toJson(writer, value_.quantity)
        writer.name("publicAvailability")
        booleanAdapter.toJson(writer, value_.publicAvailability)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WishlistRequest").append(')')
    }
}
