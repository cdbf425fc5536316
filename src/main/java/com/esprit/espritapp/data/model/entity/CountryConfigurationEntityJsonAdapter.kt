/*
 * Converts a CountryConfigurationEntity to and from one flat JSON object with Moshi. fromJson
 * reads the object key by key and matches each name against the options table. It reads each value
 * with the shared adapter for that field's type into a local variable, then builds the entity once
 * the object is closed. toJson writes the same keys in the same order with the same adapters, so
 * an object it writes reads back through fromJson. The adapters are fetched once from the Moshi
 * instance at construction and reused on every call.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only during construction, to look up the per-type adapters held in
 * the fields below.
 */
class CountryConfigurationEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CountryConfigurationEntity>() {
  /**
   * Each key is matched as one whole, literal name, so a dotted key such as
   * "appUrl.checkoutBackUrlDev" must be a single flat key in the object; it is not read from a
   * nested appUrl object. A name's position here is the number selectName returns, and fromJson's
   * when branches depend on it: "appUrl.imprint" is 11 and "shouldDisplayReservationButton" is 40.
   * Inserting, removing or reordering a name shifts every later index, and those branches must
   * change to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appUrl.checkoutBackUrlDev",
      "appUrl.checkoutBackUrlStagging", "appUrl.checkoutBackUrlProd",
      "appUrl.checkoutBackUrlPreProd", "appUrl.contactFormPath", "appUrl.dataPrivacy",
      "appUrl.eshopBasketPath", "appUrl.eshopHostTest", "appUrl.feedbackFormPath",
      "appUrl.freeRegistration", "appUrl.helpPath", "appUrl.imprint", "appUrl.liveChat",
      "appUrl.registration", "appUrl.searchPath", "appUrl.searchStoreLocation",
      "appUrl.standardShipping", "appUrl.storefinderPath", "appUrl.termsAndConditions",
      "appUrl.websiteHostLive", "appUrl.withdrawal", "appUrl.v2.benefits", "appUrl.v2.faq",
      "appUrl.v2.tos", "countryCode", "countryFlag", "countryType", "currency.currencyCode",
      "currency.currencySymbol", "customerServiceFootnote", "customerServiceEmail",
      "customerServicePhoneNumber", "epointBounds.GOLD.max", "epointBounds.GOLD.min",
      "epointBounds.GOLD.periodInMonths", "epointBounds.PLATINUM.min",
      "epointBounds.PLATINUM.periodInMonths", "isEuShop", "languageForCountry",
      "loginRegisterEnabled", "shouldDisplayReservationButton", "showConsentScreen",
      "supportEmail", "timeZone", "tracking.enabled", "hasTaxes", "deliveryCost",
      "airship.messageCenter.enabled",
      "featureToggle.ios.DisplayEpointConversionRateNotice")

  /**
   * This one nullable String adapter serves every string field, not only the one named in the
   * lookup label. Whatever it returns, null included, is stored unchanged.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "checkoutBackUrlDev")

  /**
   * Used for the three epoint bounds that are not periods (GOLD max, GOLD min and PLATINUM min),
   * so these are read and written as Long.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "epointBoundsGoldMax")

  /**
   * Used only for the two periodInMonths values, which are therefore held as Int rather than Long.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "epointBoundsGoldPeriod")

  /**
   * Boxed Boolean adapter shared by every optional flag. A flag whose key is absent keeps its
   * field null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "euShop")

  /**
   * Built for the primitive boolean type and used only for shouldDisplayReservationButton, the one
   * field the entity requires. fromJson turns a null result from it into an error instead of
   * storing it.
   */
  private val booleanAdapter1: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "shouldDisplayReservationButton")

  /**
   * Every field starts as null, so a key absent from the JSON stays unset. Only
   * shouldDisplayReservationButton is checked for presence when the entity is built.
   */
  override fun fromJson(reader: JsonReader): CountryConfigurationEntity {
    var checkoutBackUrlDev: String? = null
    var checkoutBackUrlStagging: String? = null
    var checkoutBackUrlProd: String? = null
    var checkoutBackUrlPreProd: String? = null
    var contactFormPath: String? = null
    var dataPrivacy: String? = null
    var eshopBasketPath: String? = null
    var eshopHostTest: String? = null
    var feedbackFormPath: String? = null
    var freeRegistration: String? = null
    var helpPath: String? = null
    var imprint: String? = null
    var liveChat: String? = null
    var registration: String? = null
    var searchPath: String? = null
    var searchStoreLocation: String? = null
    var standardShipping: String? = null
    var storefinderPath: String? = null
    var termsAndConditions: String? = null
    var websiteHostLive: String? = null
    var withdrawal: String? = null
    var appUrlV2Benefits: String? = null
    var appUrlV2Faq: String? = null
    var appUrlV2Tos: String? = null
    var countryCode: String? = null
    var countryFlag: String? = null
    var countryType: String? = null
    var currencyCode: String? = null
    var currencySymbol: String? = null
    var customerServiceFootnote: String? = null
    var customerServiceEmail: String? = null
    var customerServicePhoneNumber: String? = null
    // The epoint bounds arrive as five independent flat keys, so any subset may be present and the
    // rest remain null.
    var epointBoundsGoldMax: Long? = null
    var epointBoundsGoldMin: Long? = null
    var epointBoundsGoldPeriodInMonths: Int? = null
    var epointBoundsPlatinumMin: Long? = null
    var epointBoundsPlatinumPeriodInMonths: Int? = null
    var isEuShop: Boolean? = null
    var languageForCountry: String? = null
    var loginRegisterEnabled: Boolean? = null
    var shouldDisplayReservationButton: Boolean? = null
    var showConsentScreen: Boolean? = null
    var supportEmail: String? = null
    var timeZone: String? = null
    var trackingEnabled: Boolean? = null
    var hasTaxes: Boolean? = null
    var deliveryCost: String? = null
    var airshipMessageCenterEnabled: Boolean? = null
    var featureToggleIosDisplayEpointConversionRateNotice: Boolean? = null
    // The reader must be positioned on this configuration's object when fromJson is called,
    // because reading starts by opening that object.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for any other key. For
      // example, the key "currency.currencyCode" yields 27 and fills currencyCode. If a key
      // appears twice, the later value overwrites the earlier one, because each branch simply
      // reassigns its variable.
      when (reader.selectName(options)) {
        0 -> checkoutBackUrlDev = stringAdapter.fromJson(reader)
        1 -> checkoutBackUrlStagging = stringAdapter.fromJson(reader)
        2 -> checkoutBackUrlProd = stringAdapter.fromJson(reader)
        3 -> checkoutBackUrlPreProd = stringAdapter.fromJson(reader)
        4 -> contactFormPath = stringAdapter.fromJson(reader)
        5 -> dataPrivacy = stringAdapter.fromJson(reader)
        6 -> eshopBasketPath = stringAdapter.fromJson(reader)
        7 -> eshopHostTest = stringAdapter.fromJson(reader)
        8 -> feedbackFormPath = stringAdapter.fromJson(reader)
        9 -> freeRegistration = stringAdapter.fromJson(reader)
        10 -> helpPath = stringAdapter.fromJson(reader)
        11 -> imprint = stringAdapter.fromJson(reader)
        12 -> liveChat = stringAdapter.fromJson(reader)
        13 -> registration = stringAdapter.fromJson(reader)
        14 -> searchPath = stringAdapter.fromJson(reader)
        15 -> searchStoreLocation = stringAdapter.fromJson(reader)
        16 -> standardShipping = stringAdapter.fromJson(reader)
        17 -> storefinderPath = stringAdapter.fromJson(reader)
        18 -> termsAndConditions = stringAdapter.fromJson(reader)
        19 -> websiteHostLive = stringAdapter.fromJson(reader)
        20 -> withdrawal = stringAdapter.fromJson(reader)
        21 -> appUrlV2Benefits = stringAdapter.fromJson(reader)
        22 -> appUrlV2Faq = stringAdapter.fromJson(reader)
        23 -> appUrlV2Tos = stringAdapter.fromJson(reader)
        24 -> countryCode = stringAdapter.fromJson(reader)
        25 -> countryFlag = stringAdapter.fromJson(reader)
        26 -> countryType = stringAdapter.fromJson(reader)
        27 -> currencyCode = stringAdapter.fromJson(reader)
        28 -> currencySymbol = stringAdapter.fromJson(reader)
        29 -> customerServiceFootnote = stringAdapter.fromJson(reader)
        30 -> customerServiceEmail = stringAdapter.fromJson(reader)
        31 -> customerServicePhoneNumber = stringAdapter.fromJson(reader)
        32 -> epointBoundsGoldMax = longAdapter.fromJson(reader)
        33 -> epointBoundsGoldMin = longAdapter.fromJson(reader)
        // The period must fit an Int, while the neighbouring min and max bounds go through
        // longAdapter and can hold larger numbers.
        34 -> epointBoundsGoldPeriodInMonths = integerAdapter.fromJson(reader)
        35 -> epointBoundsPlatinumMin = longAdapter.fromJson(reader)
        36 -> epointBoundsPlatinumPeriodInMonths = integerAdapter.fromJson(reader)
        37 -> isEuShop = booleanAdapter.fromJson(reader)
        38 -> languageForCountry = stringAdapter.fromJson(reader)
        39 -> loginRegisterEnabled = booleanAdapter.fromJson(reader)
        40 -> {
          // An explicit JSON null for this key is rejected at once, with an error naming the field
          // and the reader's path, instead of being kept until the entity is built.
          shouldDisplayReservationButton = booleanAdapter1.fromJson(reader) ?: throw
              Util.unexpectedNull("shouldDisplayReservationButton", "shouldDisplayReservationButton",
              reader)
        }
        41 -> showConsentScreen = booleanAdapter.fromJson(reader)
        42 -> supportEmail = stringAdapter.fromJson(reader)
        43 -> timeZone = stringAdapter.fromJson(reader)
        44 -> trackingEnabled = booleanAdapter.fromJson(reader)
        45 -> hasTaxes = booleanAdapter.fromJson(reader)
        46 -> deliveryCost = stringAdapter.fromJson(reader)
        47 -> airshipMessageCenterEnabled = booleanAdapter.fromJson(reader)
        48 -> featureToggleIosDisplayEpointConversionRateNotice =
            booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name and then its value are both
          // consumed here. Skipping only the value would leave the reader still on the name at the
          // next iteration.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the caller's reader continues after this object.
    reader.endObject()
    // Each optional field is passed exactly as read, and is null when its key was absent. For
    // example, an object holding only {"shouldDisplayReservationButton": true} yields an entity
    // with that flag true and every other field null. An object that lacks that key throws
    // missingProperty here instead.
    return CountryConfigurationEntity(
        checkoutBackUrlDev = checkoutBackUrlDev,
        checkoutBackUrlStagging = checkoutBackUrlStagging,
        checkoutBackUrlProd = checkoutBackUrlProd,
        checkoutBackUrlPreProd = checkoutBackUrlPreProd,
        contactFormPath = contactFormPath,
        dataPrivacy = dataPrivacy,
        eshopBasketPath = eshopBasketPath,
        eshopHostTest = eshopHostTest,
        feedbackFormPath = feedbackFormPath,
        freeRegistration = freeRegistration,
        helpPath = helpPath,
        imprint = imprint,
        liveChat = liveChat,
        registration = registration,
        searchPath = searchPath,
        searchStoreLocation = searchStoreLocation,
        standardShipping = standardShipping,
        storefinderPath = storefinderPath,
        termsAndConditions = termsAndConditions,
        websiteHostLive = websiteHostLive,
        withdrawal = withdrawal,
        appUrlV2Benefits = appUrlV2Benefits,
        appUrlV2Faq = appUrlV2Faq,
        appUrlV2Tos = appUrlV2Tos,
        countryCode = countryCode,
        countryFlag = countryFlag,
        countryType = countryType,
        currencyCode = currencyCode,
        currencySymbol = currencySymbol,
        customerServiceFootnote = customerServiceFootnote,
        customerServiceEmail = customerServiceEmail,
        customerServicePhoneNumber = customerServicePhoneNumber,
        epointBoundsGoldMax = epointBoundsGoldMax,
        epointBoundsGoldMin = epointBoundsGoldMin,
        epointBoundsGoldPeriodInMonths = epointBoundsGoldPeriodInMonths,
        epointBoundsPlatinumMin = epointBoundsPlatinumMin,
        epointBoundsPlatinumPeriodInMonths = epointBoundsPlatinumPeriodInMonths,
        isEuShop = isEuShop,
        languageForCountry = languageForCountry,
        loginRegisterEnabled = loginRegisterEnabled,
        shouldDisplayReservationButton = shouldDisplayReservationButton ?: throw
            Util.missingProperty("shouldDisplayReservationButton", "shouldDisplayReservationButton",
            reader),
        showConsentScreen = showConsentScreen,
        supportEmail = supportEmail,
        timeZone = timeZone,
        trackingEnabled = trackingEnabled,
        hasTaxes = hasTaxes,
        deliveryCost = deliveryCost,
        airshipMessageCenterEnabled = airshipMessageCenterEnabled,
        featureToggleIosDisplayEpointConversionRateNotice =
            featureToggleIosDisplayEpointConversionRateNotice)
  }

  /**
   * Writes one object holding all 49 keys in the order of the options table, including fields that
   * are null. Whether null values actually appear in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CountryConfigurationEntity?) {
    // A null entity is refused with a NullPointerException rather than written as a JSON null. A
    // caller that needs null support must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written immediately before its value, so every name/value pair must stay
    // together. The pairs follow the options table order, so the output lists keys in the same
    // sequence that fromJson numbers them.
    writer.name("appUrl.checkoutBackUrlDev")
    stringAdapter.toJson(writer, value_.checkoutBackUrlDev)
    writer.name("appUrl.checkoutBackUrlStagging")
    stringAdapter.toJson(writer, value_.checkoutBackUrlStagging)
    writer.name("appUrl.checkoutBackUrlProd")
    stringAdapter.toJson(writer, value_.checkoutBackUrlProd)
    writer.name("appUrl.checkoutBackUrlPreProd")
    stringAdapter.toJson(writer, value_.checkoutBackUrlPreProd)
    writer.name("appUrl.contactFormPath")
    stringAdapter.toJson(writer, value_.contactFormPath)
    writer.name("appUrl.dataPrivacy")
    stringAdapter.toJson(writer, value_.dataPrivacy)
    writer.name("appUrl.eshopBasketPath")
    stringAdapter.toJson(writer, value_.eshopBasketPath)
    writer.name("appUrl.eshopHostTest")
    stringAdapter.toJson(writer, value_.eshopHostTest)
    writer.name("appUrl.feedbackFormPath")
    stringAdapter.toJson(writer, value_.feedbackFormPath)
    writer.name("appUrl.freeRegistration")
    stringAdapter.toJson(writer, value_.freeRegistration)
    writer.name("appUrl.helpPath")
    stringAdapter.toJson(writer, value_.helpPath)
    writer.name("appUrl.imprint")
    stringAdapter.toJson(writer, value_.imprint)
    writer.name("appUrl.liveChat")
    stringAdapter.toJson(writer, value_.liveChat)
    writer.name("appUrl.registration")
    stringAdapter.toJson(writer, value_.registration)
    writer.name("appUrl.searchPath")
    stringAdapter.toJson(writer, value_.searchPath)
    writer.name("appUrl.searchStoreLocation")
    stringAdapter.toJson(writer, value_.searchStoreLocation)
    writer.name("appUrl.standardShipping")
    stringAdapter.toJson(writer, value_.standardShipping)
    writer.name("appUrl.storefinderPath")
    stringAdapter.toJson(writer, value_.storefinderPath)
    writer.name("appUrl.termsAndConditions")
    stringAdapter.toJson(writer, value_.termsAndConditions)
    writer.name("appUrl.websiteHostLive")
    stringAdapter.toJson(writer, value_.websiteHostLive)
    writer.name("appUrl.withdrawal")
    stringAdapter.toJson(writer, value_.withdrawal)
    writer.name("appUrl.v2.benefits")
    stringAdapter.toJson(writer, value_.appUrlV2Benefits)
    writer.name("appUrl.v2.faq")
    stringAdapter.toJson(writer, value_.appUrlV2Faq)
    writer.name("appUrl.v2.tos")
    stringAdapter.toJson(writer, value_.appUrlV2Tos)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("countryFlag")
    stringAdapter.toJson(writer, value_.countryFlag)
    writer.name("countryType")
    stringAdapter.toJson(writer, value_.countryType)
    // Currency data is written under flat dotted keys rather than as a nested currency object,
    // matching the names fromJson recognises.
    writer.name("currency.currencyCode")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("currency.currencySymbol")
    stringAdapter.toJson(writer, value_.currencySymbol)
    writer.name("customerServiceFootnote")
    stringAdapter.toJson(writer, value_.customerServiceFootnote)
    writer.name("customerServiceEmail")
    stringAdapter.toJson(writer, value_.customerServiceEmail)
    writer.name("customerServicePhoneNumber")
    stringAdapter.toJson(writer, value_.customerServicePhoneNumber)
    // The five epoint keys go out as separate flat entries, Long for the bounds and Int for the
    // periods, the same split fromJson uses.
    writer.name("epointBounds.GOLD.max")
    longAdapter.toJson(writer, value_.epointBoundsGoldMax)
    writer.name("epointBounds.GOLD.min")
    longAdapter.toJson(writer, value_.epointBoundsGoldMin)
    writer.name("epointBounds.GOLD.periodInMonths")
    integerAdapter.toJson(writer, value_.epointBoundsGoldPeriodInMonths)
    writer.name("epointBounds.PLATINUM.min")
    longAdapter.toJson(writer, value_.epointBoundsPlatinumMin)
    writer.name("epointBounds.PLATINUM.periodInMonths")
    integerAdapter.toJson(writer, value_.epointBoundsPlatinumPeriodInMonths)
    writer.name("isEuShop")
    booleanAdapter.toJson(writer, value_.isEuShop)
    writer.name("languageForCountry")
    stringAdapter.toJson(writer, value_.languageForCountry)
    writer.name("loginRegisterEnabled")
    booleanAdapter.toJson(writer, value_.loginRegisterEnabled)
    writer.name("shouldDisplayReservationButton")
    // The required flag goes through the primitive boolean adapter, mirroring how fromJson reads
    // it.
    booleanAdapter1.toJson(writer, value_.shouldDisplayReservationButton)
    writer.name("showConsentScreen")
    booleanAdapter.toJson(writer, value_.showConsentScreen)
    writer.name("supportEmail")
    stringAdapter.toJson(writer, value_.supportEmail)
    writer.name("timeZone")
    stringAdapter.toJson(writer, value_.timeZone)
    writer.name("tracking.enabled")
    booleanAdapter.toJson(writer, value_.trackingEnabled)
    writer.name("hasTaxes")
    booleanAdapter.toJson(writer, value_.hasTaxes)
    writer.name("deliveryCost")
    stringAdapter.toJson(writer, value_.deliveryCost)
    writer.name("airship.messageCenter.enabled")
    booleanAdapter.toJson(writer, value_.airshipMessageCenterEnabled)
    writer.name("featureToggle.ios.DisplayEpointConversionRateNotice")
    booleanAdapter.toJson(writer, value_.featureToggleIosDisplayEpointConversionRateNotice)
    // Closes the object opened at beginObject, leaving the writer ready for the caller's next
    // value.
    writer.endObject()
  }

  /**
   * The capacity of 48 is exactly the length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 26 for the entity name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CountryConfigurationEntity").append(')') }
}
