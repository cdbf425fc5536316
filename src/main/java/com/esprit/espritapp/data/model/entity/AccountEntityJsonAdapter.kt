/*
 * Reads and writes AccountEntity as a flat JSON object with seven required keys. Three Moshi
 * adapters are fetched once at construction, one each for Int, String and Boolean, and each one is
 * shared by every field of its type. fromJson fills nullable locals as the keys arrive in any
 * order, then checks them all after endObject. toJson writes the keys back in the fixed order of
 * options. A null value and a missing key both throw, with messages that name the property and the
 * JSON key.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AccountEntity>() {
  /**
   * The position of each name here is the index that selectName returns, so cases 0 to 6 in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resEPoints", "membershipLevel",
      "epointsToNextLevel", "nextMembershipLevel", "epointsMoneyValueFormatted", "epointsStatus",
      "newsletterSubscription")

  /**
   * Serves all three Int fields: ePoints, ePointsToNextLevel and statusPoint.
   */
  private val ePointsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "ePoints")

  /**
   * Serves membershipLevel, nextMembershipLevel and purchaseValue alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "membershipLevel")

  private val hasNewsletterSubscriptionAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(), "hasNewsletterSubscription")

  /**
   * Example: {"resEPoints": 5, "extra": 1, "epointsStatus": null} sets ePoints to 5, skips extra
   * through case -1, then throws unexpectedNull for statusPoint at epointsStatus before any
   * missing key is checked.
   */
  override fun fromJson(reader: JsonReader): AccountEntity {
    var ePoints: Int? = null
    var membershipLevel: String? = null
    var ePointsToNextLevel: Int? = null
    var nextMembershipLevel: String? = null
    var purchaseValue: String? = null
    var statusPoint: Int? = null
    var hasNewsletterSubscription: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ePoints = ePointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ePoints",
            "resEPoints", reader)
        1 -> membershipLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "membershipLevel", "membershipLevel", reader)
        2 -> ePointsToNextLevel = ePointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ePointsToNextLevel", "epointsToNextLevel", reader)
        3 -> nextMembershipLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "nextMembershipLevel", "nextMembershipLevel", reader)
        4 -> purchaseValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "purchaseValue", "epointsMoneyValueFormatted", reader)
        5 -> statusPoint = ePointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "statusPoint", "epointsStatus", reader)
        6 -> hasNewsletterSubscription = hasNewsletterSubscriptionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hasNewsletterSubscription", "newsletterSubscription",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop both the unknown key and its whole value, even a
          // nested one, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so when several keys are absent the error names the
    // first of them, ePoints before membershipLevel and so on.
    return AccountEntity(
        ePoints ?: throw Util.missingProperty("ePoints", "resEPoints", reader),
        membershipLevel ?: throw Util.missingProperty("membershipLevel", "membershipLevel", reader),
        ePointsToNextLevel ?: throw Util.missingProperty("ePointsToNextLevel", "epointsToNextLevel",
            reader),
        nextMembershipLevel ?: throw Util.missingProperty("nextMembershipLevel",
            "nextMembershipLevel", reader),
        purchaseValue ?: throw Util.missingProperty("purchaseValue", "epointsMoneyValueFormatted",
            reader),
        statusPoint ?: throw Util.missingProperty("statusPoint", "epointsStatus", reader),
        hasNewsletterSubscription ?: throw Util.missingProperty("hasNewsletterSubscription",
            "newsletterSubscription", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options and under the JSON names rather than the
    // Kotlin property names, so fromJson can read the output back.
    writer.beginObject()
    writer.name("resEPoints")
    ePointsAdapter.toJson(writer, value_.ePoints)
    writer.name("membershipLevel")
    stringAdapter.toJson(writer, value_.membershipLevel)
    writer.name("epointsToNextLevel")
    ePointsAdapter.toJson(writer, value_.ePointsToNextLevel)
    writer.name("nextMembershipLevel")
    stringAdapter.toJson(writer, value_.nextMembershipLevel)
    writer.name("epointsMoneyValueFormatted")
    stringAdapter.toJson(writer, value_.purchaseValue)
    writer.name("epointsStatus")
    ePointsAdapter.toJson(writer, value_.statusPoint)
    writer.name("newsletterSubscription")
    hasNewsletterSubscriptionAdapter.toJson(writer, value_.hasNewsletterSubscription)
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact length of the result: 21 characters of prefix, 13 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("AccountEntity").append(')')
  }
}
