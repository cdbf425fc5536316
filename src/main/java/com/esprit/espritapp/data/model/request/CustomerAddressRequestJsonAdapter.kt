/*
 * Converts a CustomerAddressRequest to and from a JSON object with six required string keys.
 * fromJson collects each key into a local variable in whatever order it arrives and skips names
 * outside the options table. After endObject it constructs the request, throwing if any of the six
 * is absent. toJson writes the six keys in the order of the options list and rejects a null
 * request.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerAddressRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerAddressRequest>() {
    /**
     * Positions here are the selectName results handled in fromJson, from 0 for city to 5 for
     * zipCode. Reordering this list without the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city", "firstName", "genderTitle",
            "lastName", "streetAndHouseNumber", "zipCode")

    /**
     * One String adapter serves all six fields, since each is a plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "city")

    override fun fromJson(reader: JsonReader): CustomerAddressRequest {
        var city: String? = null
        var firstName: String? = null
        var genderTitle: String? = null
        var lastName: String? = null
        var streetAndHouseNumber: String? = null
        var zipCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                2 -> genderTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genderTitle", "genderTitle", reader)
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                4 -> streetAndHouseNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("streetAndHouseNumber", "streetAndHouseNumber", reader)

                5 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode", "zipCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in written order, so the first absent key in the order
        // city, firstName, genderTitle, lastName, streetAndHouseNumber, zipCode is the one
        // reported. For {"zipCode":"10115","note":1} the loop sets zipCode and skips note, and the
        // error names city.
        return CustomerAddressRequest(
                city = city ?: throw Util.missingProperty("city", "city", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                genderTitle = genderTitle ?: throw Util.missingProperty("genderTitle", "genderTitle",
                        reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                streetAndHouseNumber = streetAndHouseNumber ?: throw Util.missingProperty(
                        "streetAndHouseNumber", "streetAndHouseNumber", reader),
                zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerAddressRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("genderTitle")
        stringAdapter.toJson(writer, value_.genderTitle)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("streetAndHouseNumber")
        stringAdapter.toJson(writer, value_.streetAndHouseNumber)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact output length: 21 prefix characters, 22 for the class name and one
        // parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("CustomerAddressRequest").append(')')
        }
    }
}
