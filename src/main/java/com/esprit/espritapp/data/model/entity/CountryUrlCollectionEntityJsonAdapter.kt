/*
 * Converts between a JSON object and CountryUrlCollectionEntity by hand, using Moshi's streaming
 * reader and writer. fromJson walks the object's keys once and matches each against the options
 * table to get an index. It reads that key's value through the shared String adapter and keeps it
 * in a nullable local. Only after endObject does it build the entity, failing for any key that
 * never appeared. toJson writes the same eighteen keys in the same fixed order, so the options
 * indices, the when branches and the key names in toJson must all stay in step with the @Json
 * names on the entity.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only during construction, to obtain the String adapter. The only
 * fields are the options table and that adapter, and all parsing state lives in locals, so one
 * instance can serve repeated reads and writes.
 */
class CountryUrlCollectionEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CountryUrlCollectionEntity>()
    {
        /**
         * The position of a key in this list is the number selectName returns, and the when
         * branches depend on that order. For example, the key helpPath gives 8, and branch 8 fills
         * help. Inserting a key in the middle shifts every later index and routes values into the
         * wrong property unless the branches are renumbered to match.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("myOrdersURL", "myDataURL",
                "newsletter", "startPageFemaleURL", "startPageMaleURL", "imprint", "dataPrivacy",
                "withdrawal", "helpPath", "termsAndConditions", "freeRegistration",
                "standardShipping", "feedbackFormPath", "checkoutLoginURL",
                "checkoutWithoutLoginURL", "sessionURL", "contactFormPath", "accountDeletionURL")

        /**
         * One String adapter serves all eighteen properties. The myOrders argument is only the
         * field name handed to Moshi's lookup, and the same instance is still used for every other
         * property below.
         */
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                "myOrders")

        /**
         * Values are read into locals first and the entity is built only at the end, so keys may
         * arrive in any order. For the input {"myOrdersURL":"a"}, the loop sets only myOrders. The
         * constructor call then finds myData still null and throws for myData/myDataURL before
         * looking at the remaining properties.
         */
        @Suppress("DEPRECATION")
        override fun fromJson(reader: JsonReader): CountryUrlCollectionEntity = reader.run {
            // Null in these locals means the key has not been seen yet. A JSON null never stays in
            // one of them, because each branch throws as soon as it reads one.
            var myOrders: String? = null
            var myData: String? = null
            var newsletter: String? = null
            var startPageFemale: String? = null
            var startPageMale: String? = null
            var imprint: String? = null
            var dataPrivacy: String? = null
            var withdrawal: String? = null
            var help: String? = null
            var termsAndConditions: String? = null
            var freeRegistration: String? = null
            var standardShipping: String? = null
            var feedbackForm: String? = null
            var checkoutLogin: String? = null
            var checkoutWithoutLogin: String? = null
            var session: String? = null
            var contactForm: String? = null
            var accountDeletionUrl: String? = null
            // beginObject fails when the next token is not an object, so a top-level JSON null or
            // an array never reaches the loop. Null input has to be handled by wrapping this
            // adapter with nullSafe.
            beginObject()
            while (hasNext()) {
                // selectName compares the next key against the options table and returns its
                // index, or -1 when the key is not in the table. A key that appears twice is read
                // twice, and the later value overwrites the earlier one.
                when (selectName(options)) {
                    0 ->
                {
                    // A JSON null comes back from stringAdapter as null and is rejected at once,
                    // with an error that names both the Kotlin property and the JSON key. Any
                    // string value is accepted, including an empty one.
                    myOrders = stringAdapter.fromJson(this)
                    if (myOrders == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("myOrders",
                                "myOrdersURL", this)
                    }
                }
                    1 ->
                {
                    myData = stringAdapter.fromJson(this)
                    if (myData == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("myData", "myDataURL",
                                this)
                    }
                }
                    2 ->
                {
                    newsletter = stringAdapter.fromJson(this)
                    if (newsletter == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("newsletter",
                                "newsletter", this)
                    }
                }
                    3 ->
                {
                    startPageFemale = stringAdapter.fromJson(this)
                    if (startPageFemale == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("startPageFemale",
                                "startPageFemaleURL", this)
                    }
                }
                    4 ->
                {
                    startPageMale = stringAdapter.fromJson(this)
                    if (startPageMale == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("startPageMale",
                                "startPageMaleURL", this)
                    }
                }
                    5 ->
                {
                    imprint = stringAdapter.fromJson(this)
                    if (imprint == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("imprint", "imprint",
                                this)
                    }
                }
                    6 ->
                {
                    dataPrivacy = stringAdapter.fromJson(this)
                    if (dataPrivacy == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("dataPrivacy",
                                "dataPrivacy", this)
                    }
                }
                    7 ->
                {
                    withdrawal = stringAdapter.fromJson(this)
                    if (withdrawal == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("withdrawal",
                                "withdrawal", this)
                    }
                }
                    8 ->
                {
                    // Here the JSON key is helpPath while the property is help, and the error
                    // names both so that a failure can be traced from either side.
                    help = stringAdapter.fromJson(this)
                    if (help == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("help", "helpPath",
                                this)
                    }
                }
                    9 ->
                {
                    termsAndConditions = stringAdapter.fromJson(this)
                    if (termsAndConditions == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("termsAndConditions",
                                "termsAndConditions", this)
                    }
                }
                    10 ->
                {
                    freeRegistration = stringAdapter.fromJson(this)
                    if (freeRegistration == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("freeRegistration",
                                "freeRegistration", this)
                    }
                }
                    11 ->
                {
                    standardShipping = stringAdapter.fromJson(this)
                    if (standardShipping == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("standardShipping",
                                "standardShipping", this)
                    }
                }
                    12 ->
                {
                    feedbackForm = stringAdapter.fromJson(this)
                    if (feedbackForm == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("feedbackForm",
                                "feedbackFormPath", this)
                    }
                }
                    13 ->
                {
                    checkoutLogin = stringAdapter.fromJson(this)
                    if (checkoutLogin == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("checkoutLogin",
                                "checkoutLoginURL", this)
                    }
                }
                    14 ->
                {
                    checkoutWithoutLogin = stringAdapter.fromJson(this)
                    if (checkoutWithoutLogin == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("checkoutWithoutLogin",
                                "checkoutWithoutLoginURL", this)
                    }
                }
                    15 ->
                {
                    session = stringAdapter.fromJson(this)
                    if (session == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("session", "sessionURL",
                                this)
                    }
                }
                    16 ->
                {
                    contactForm = stringAdapter.fromJson(this)
                    if (contactForm == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("contactForm",
                                "contactFormPath", this)
                    }
                }
                    17 ->
                {
                    // This is the last index in the options table, so a key appended to the table
                    // needs a new branch 18 as well.
                    accountDeletionUrl = stringAdapter.fromJson(this)
                    if (accountDeletionUrl == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("accountDeletionUrl",
                                "accountDeletionURL", this)
                    }
                }
                    -1 ->
                {
                    // Unknown name, skip it.
                    skipName()
                    // Skipping both the name and its value leaves the reader on the next key, so
                    // extra fields in the payload are ignored rather than rejected.
                    skipValue()
                }
                }
            }
            // endObject consumes the closing brace and is reached only after hasNext reports that
            // no keys remain.
            endObject()

            // Kotlin evaluates these named arguments in the order they are written. When several
            // keys are missing, the error therefore reports the first one in this sequence,
            // starting with myOrders, whatever order the keys had in the JSON.
            com.esprit.espritapp.data.model.entity.CountryUrlCollectionEntity(
                    myOrders = myOrders
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("myOrders",
                                    "myOrdersURL", this),
                    myData = myData ?: throw com.squareup.moshi.internal.Util.missingProperty("myData",
                            "myDataURL", this),
                    newsletter = newsletter ?: throw com.squareup.moshi.internal.Util.missingProperty("newsletter",
                            "newsletter", this),
                    startPageFemale = startPageFemale
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("startPageFemale",
                                    "startPageFemaleURL", this),
                    startPageMale = startPageMale
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("startPageMale",
                                    "startPageMaleURL", this),
                    imprint = imprint ?: throw com.squareup.moshi.internal.Util.missingProperty("imprint",
                            "imprint", this),
                    dataPrivacy = dataPrivacy
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("dataPrivacy",
                                    "dataPrivacy", this),
                    withdrawal = withdrawal ?: throw com.squareup.moshi.internal.Util.missingProperty("withdrawal",
                            "withdrawal", this),
                    help = help ?: throw com.squareup.moshi.internal.Util.missingProperty("help",
                            "helpPath", this),
                    termsAndConditions = termsAndConditions
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("termsAndConditions",
                                    "termsAndConditions", this),
                    freeRegistration = freeRegistration
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("freeRegistration",
                                    "freeRegistration", this),
                    standardShipping = standardShipping
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("standardShipping",
                                    "standardShipping", this),
                    feedbackForm = feedbackForm
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("feedbackForm",
                                    "feedbackFormPath", this),
                    checkoutLogin = checkoutLogin
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("checkoutLogin",
                                    "checkoutLoginURL", this),
                    checkoutWithoutLogin = checkoutWithoutLogin
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("checkoutWithoutLogin",
                                    "checkoutWithoutLoginURL", this),
                    session = session ?: throw com.squareup.moshi.internal.Util.missingProperty("session",
                            "sessionURL", this),
                    contactForm = contactForm
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("contactForm",
                                    "contactFormPath", this),
                    accountDeletionUrl = accountDeletionUrl
                            ?: throw com.squareup.moshi.internal.Util.missingProperty("accountDeletionUrl",
                                    "accountDeletionURL", this)
            )
        }

        /**
         * Every property is written unconditionally. Because the entity's properties are non-null,
         * all eighteen keys always appear, in the fixed order below, which matches the order of
         * the options table.
         */
        override fun toJson(writer: JsonWriter, value: CountryUrlCollectionEntity?) {
            // A null entity is refused with NullPointerException instead of being written as JSON
            // null. Callers that need null support wrap this adapter with nullSafe, as the message
            // says.
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("myOrdersURL")
            stringAdapter.toJson(writer, value.myOrders)
            writer.name("myDataURL")
            stringAdapter.toJson(writer, value.myData)
            writer.name("newsletter")
            stringAdapter.toJson(writer, value.newsletter)
            writer.name("startPageFemaleURL")
            stringAdapter.toJson(writer, value.startPageFemale)
            writer.name("startPageMaleURL")
            stringAdapter.toJson(writer, value.startPageMale)
            writer.name("imprint")
            stringAdapter.toJson(writer, value.imprint)
            writer.name("dataPrivacy")
            stringAdapter.toJson(writer, value.dataPrivacy)
            writer.name("withdrawal")
            stringAdapter.toJson(writer, value.withdrawal)
            writer.name("helpPath")
            stringAdapter.toJson(writer, value.help)
            writer.name("termsAndConditions")
            stringAdapter.toJson(writer, value.termsAndConditions)
            writer.name("freeRegistration")
            stringAdapter.toJson(writer, value.freeRegistration)
            writer.name("standardShipping")
            stringAdapter.toJson(writer, value.standardShipping)
            writer.name("feedbackFormPath")
            stringAdapter.toJson(writer, value.feedbackForm)
            writer.name("checkoutLoginURL")
            stringAdapter.toJson(writer, value.checkoutLogin)
            writer.name("checkoutWithoutLoginURL")
            stringAdapter.toJson(writer, value.checkoutWithoutLogin)
            writer.name("sessionURL")
            stringAdapter.toJson(writer, value.session)
            writer.name("contactFormPath")
            stringAdapter.toJson(writer, value.contactForm)
            writer.name("accountDeletionURL")
            stringAdapter.toJson(writer, value.accountDeletionUrl)
            // This call closes the object opened by beginObject above. Without it, the writer
            // would be left inside an unclosed object.
            writer.endObject()
        }

        /**
         * The capacity of 48 is exactly the length of the result: 21 characters for
         * GeneratedJsonAdapter(, 26 for CountryUrlCollectionEntity and 1 for the closing
         * parenthesis. The builder therefore never has to grow.
         */
        override fun toString(): String = buildString(48) {
                append("GeneratedJsonAdapter(").append("CountryUrlCollectionEntity").append(')')
            }
    }
