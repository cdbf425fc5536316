/*
 * Converts UserEntity to and from a JSON object with ten keys through Moshi. Three values are
 * required: customerNo, firstName and lastName. They are read through requiredStringAdapter, which
 * throws on a JSON null, and their absence throws once the object is closed. The other seven keys
 * go through stringAdapter, whose result may be null, so a JSON null or a missing key leaves that
 * property null. Writing emits the keys in the same order as the option list.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * **************************************************************************************************
 * NOTE: This file has been auto-generated
 */
public class UserEntityJsonAdapter(moshi: Moshi) : JsonAdapter<UserEntity>() {
  /**
   * The key customerNo at index 1 fills the property customerId, so the wire name and the property
   * name differ. Both names are passed to the error calls.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("birthday", "customerNo", "email",
      "mobile", "phone", "login", "firstName", "lastName", "salutation", "gender")

  /**
   * Both adapter fields come from the same Moshi lookup for String. They differ only in declared
   * nullability, which decides whether a null result is kept or turned into an exception.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "birthday")

  /**
   * The trailing name only labels the lookup. This one adapter also serves firstName and lastName.
   */
  private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "customerId")

  override fun fromJson(reader: JsonReader): UserEntity {
    var birthday: String? = null
    var customerId: String? = null
    var email: String? = null
    var mobile: String? = null
    var phone: String? = null
    var login: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var salutation: String? = null
    var gender: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> birthday = stringAdapter.fromJson(reader)
        // unexpectedNull receives both the property name and the JSON name, so the error can
        // report either.
        1 -> customerId = requiredStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customerId", "customerNo", reader)
        2 -> email = stringAdapter.fromJson(reader)
        3 -> mobile = stringAdapter.fromJson(reader)
        4 -> phone = stringAdapter.fromJson(reader)
        5 -> login = stringAdapter.fromJson(reader)
        6 -> firstName = requiredStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("firstName", "firstName", reader)
        7 -> lastName = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        8 -> salutation = stringAdapter.fromJson(reader)
        9 -> gender = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name consumes the whole unknown entry, so fields the
          // entity lacks never break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"customerNo":"42","firstName":"A","lastName":"B"} gives customerId "42", with all
    // seven optional properties null.
    return UserEntity(
        birthday = birthday,
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerNo", reader),
        email = email,
        mobile = mobile,
        phone = phone,
        login = login,
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        salutation = salutation,
        gender = gender
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserEntity?) {
    // A null entity throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    // customerId is written back under customerNo, matching the key fromJson expects, so the
    // output reads back into an equal entity.
    writer.name("customerNo")
    requiredStringAdapter.toJson(writer, value_.customerId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("mobile")
    stringAdapter.toJson(writer, value_.mobile)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("login")
    stringAdapter.toJson(writer, value_.login)
    writer.name("firstName")
    requiredStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    requiredStringAdapter.toJson(writer, value_.lastName)
    writer.name("salutation")
    stringAdapter.toJson(writer, value_.salutation)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.endObject()
  }

  /**
   * The capacity matches the result's length: 21 + 10 + 1 = 32.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserEntity").append(')')
  }
}
