package com.esprit.espritapp.data.network

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

import com.esprit.espritapp.domain.model.LocaleData
import com.esprit.espritapp.domain.model.LocaleItem

import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

import timber.log.Timber

/**
 * Converter Factory for LocaleData.
 */
class LocaleDataConverterFactory(
        internal val mContext: Context, private val mEshopTestServer: Boolean
) : Converter.Factory() {

    /**
     * The requested type, annotations and Retrofit instance do not affect the result; the type is
     * only logged, and every call returns a converter that produces LocaleData.
     */
    override fun responseBodyConverter(type: Type?,
                                       annotations: Array<Annotation>?,
                                       retrofit: Retrofit?)
            : Converter<ResponseBody, *>? {
        Timber.d("CONVERTER -- %s", type)
        // body.string() reads the entire response into memory, and any IOException it throws
        // propagates out of the converter.
        return Converter<ResponseBody, LocaleData> { body ->
            loadLocale(body.string())
        }
    }

    /**
     * An exactly empty string throws IllegalStateException; a string holding only whitespace or
     * newlines is passed on to the parser.
     */
    @Throws(IOException::class)
    private fun loadLocale(data: String): LocaleData {
        Timber.d("LocaleDataLoader -- callback start")

        if (data != "") {
            Timber.d("LocaleDataLoader -- data: " + data)
            return parseDataString(data)
        } else {
            throw IllegalStateException("data is still empty")
        }
    }

    /**
     * Splitting on newline and dropping trailing empty strings means "a\nb\n\n" gives two lines.
     * Their index decides their role, so a blank line inside the data still shifts every later
     * line.
     */
    @Throws(IOException::class)
    private fun parseDataString(data: String): LocaleData {

        // Split data into array of lines
        val lines = data.split("(\\n)".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        Timber.d("callback lines.length: " + lines.size)

        // Initialize processor collections
        var headers = arrayOf<String>()
        var defaults: Map<String, Any?> = HashMap<String, Any?>()
        val locales = HashMap<String, LocaleItem>()
        val countries = HashMap<String, MutableList<String>>()
        val countryNames = HashMap<String, String>()
        val supportedCountries = ArrayList<String>()
        val friendsCountryArray = HashMap<String, List<String>>()

        // Iterate lines
        for (lineIndex in lines.indices) {

            // First line is skipped (line number: 0)
            if (lineIndex == 0) {
                // Do not process lineIndex 0.

                // Data header (line number: 1)
            } else if (lineIndex == 1) {
                // Build fields array for use in for-loop by splitting all contents by ;
                headers = lines[lineIndex].split(";".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                // Strip double quotes at the start and end of each header
                for (i in headers.indices) {
                    headers[i] = stripLeadingAndTrailingQuotes(headers[i])
                }
            } else if (lineIndex < 8000) {
                // Defaults at line number 2, locales after that
                // Split line by ;
                val content = lines[lineIndex].split(";".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                val line = HashMap<String, Any?>()
                for (i in headers.indices) {
                    if (i < content.size) {
                        line.put(headers[i], stripLeadingAndTrailingQuotes(content[i]))
                    } else {
                        line.put(headers[i], "")
                    }
                }
                // The defaults row builds no LocaleItem, so defaults are in place before any
                // locale row is processed.
                if (lineIndex == 2) {
                    // Default values, line number 2
                    defaults = line
                    continue
                }

                val localeItem = LocaleItem()
                // If the header line has no country_id column, the map lookup is null and the ID
                // becomes the text "null".
                localeItem.countryId = line["country_id"].toString()
                Timber.d("======================")
                Timber.d("localeItem.country_id: " + localeItem.countryId)
                // Most fields follow this pattern: a value of "" in the row is replaced by the
                // value from the defaults row, and any other value is kept as it is.
                if (line["lang_id"].toString() == "") {
                    localeItem.langId = defaults["lang_id"].toString()
                } else {
                    localeItem.langId = line["lang_id"].toString()
                }
                // Language and country form the Locale, whose toString (for example "de_DE") is
                // the key in the locales map, so a later row with the same pair replaces the
                // earlier item.
                localeItem.locale = Locale(localeItem.langId, localeItem.countryId)
                localeItem.countryTitleEN = line["country_title_en"].toString()
                // Only the exact text "1" counts as supported; "true", "yes" or "" give false.
                localeItem.isSupportedCountry = line["is_supported_country"].toString() == "1"
                if (line["country_type"].toString() == "") {
                    localeItem.countryType = defaults["country_type"].toString()
                } else {
                    localeItem.countryType = line["country_type"].toString()
                }
                if (line["eshop_host_live"].toString() == "") {
                    localeItem.eshopHostLive = defaults["eshop_host_live"].toString()
                } else {
                    localeItem.eshopHostLive = line["eshop_host_live"].toString()
                }
                if (line["eshop_host_test"].toString() == "") {
                    localeItem.eshopHostTest = defaults["eshop_host_test"].toString()
                } else {
                    localeItem.eshopHostTest = line["eshop_host_test"].toString()
                }
                // The constructor's test flag decides which of the two resolved hosts the app uses
                // as eshopHost.
                localeItem.eshopHost = if (mEshopTestServer)
                    localeItem.eshopHostTest
                else
                    localeItem.eshopHostLive
                // With more than 2 segments, global eshop host is the eshop host without its first segment
                localeItem.globalEshopHost = ".brandshop.example"
                val globalEshopArray = localeItem.eshopHost.split("(\\.)".toRegex()).dropLastWhile({
                    it.isEmpty()
                }).toTypedArray()
                if (globalEshopArray.size > 2) {
                    var newGlobalEshopHost = ""
                    for (i in 1..globalEshopArray.size - 1) {
                        newGlobalEshopHost = newGlobalEshopHost + "." + globalEshopArray[i]
                    }
                    localeItem.globalEshopHost = newGlobalEshopHost
                }
                // The OAuth host is always the same as the chosen eshop host, test or live.
                localeItem.oauthHost = localeItem.eshopHost
                if (line["eshop_url"].toString() == "") {
                    localeItem.eshopUrl = defaults["eshop_url"].toString()
                } else {
                    localeItem.eshopUrl = line["eshop_url"].toString()
                }
                if (line["scanner_url"].toString() == "") {
                    localeItem.scannerUrl = defaults["scanner_url"].toString()
                } else {
                    localeItem.scannerUrl = line["scanner_url"].toString()
                }
                if (line["search_url"].toString() == "") {
                    localeItem.searchUrl = defaults["search_url"].toString()
                } else {
                    localeItem.searchUrl = line["search_url"].toString()
                }
                if (line["contact_form_url"].toString() == "") {
                    localeItem.contactFormUrl = defaults["contact_form_url"].toString()
                } else {
                    localeItem.contactFormUrl = line["contact_form_url"].toString()
                }
                if (line["feedback_form_url"].toString() == "") {
                    localeItem.feedbackFormUrl = defaults["feedback_form_url"].toString()
                } else {
                    localeItem.feedbackFormUrl = line["feedback_form_url"].toString()
                }
                if (line["basket_url"].toString() == "") {
                    localeItem.basketUrl = defaults["basket_url"].toString()
                } else {
                    localeItem.basketUrl = line["basket_url"].toString()
                }
                if (line["eshop_banner_navigation_url"].toString() == "") {
                    localeItem.eshopBannerNavigationUrl = defaults["eshop_banner_navigation_url"].toString()
                } else {
                    localeItem.eshopBannerNavigationUrl = line["eshop_banner_navigation_url"].toString()
                }
                if (line["ocm_navigation_url"].toString() == "") {
                    localeItem.ocmNavigationUrl = defaults["ocm_navigation_url"].toString()
                } else {
                    localeItem.ocmNavigationUrl = line["ocm_navigation_url"].toString()
                }
                if (line["get_brand_new_counter_url"].toString() == "") {
                    localeItem.brandNewCounterUrl = defaults["get_brand_new_counter_url"].toString()
                } else {
                    localeItem.brandNewCounterUrl = line["get_brand_new_counter_url"].toString()
                }
                if (line["livechat_url"].toString() == "") {
                    localeItem.livechatUrl = defaults["livechat_url"].toString()
                } else {
                    localeItem.livechatUrl = line["livechat_url"].toString()
                }
                if (line["faq_url"].toString() == "") {
                    localeItem.faqUrl = defaults["faq_url"].toString()
                } else {
                    localeItem.faqUrl = line["faq_url"].toString()
                }
                // Unlike its neighbours, this field has no default fallback, so an empty value
                // stays empty; the same holds for withdrawal, tnc, registration and gift card
                // URLs.
                localeItem.benefitsUrl = line["benefits_url"].toString()
                if (line["tos_url"].toString() == "") {
                    localeItem.tosUrl = defaults["tos_url"].toString()
                } else {
                    localeItem.tosUrl = line["tos_url"].toString()
                }
                if (line["imprint_url"].toString() == "") {
                    localeItem.imprintUrl = defaults["imprint_url"].toString()
                } else {
                    localeItem.imprintUrl = line["imprint_url"].toString()
                }
                localeItem.withdrawalUrl = line["withdrawal_url"].toString()
                localeItem.tncUrl = line["tnc_url"].toString()
                if (line["privacy_url"].toString() == "") {
                    localeItem.privacyUrl = defaults["privacy_url"].toString()
                } else {
                    localeItem.privacyUrl = line["privacy_url"].toString()
                }
                if (line["website_host_live"].toString() == "") {
                    localeItem.websiteHostLive = defaults["website_host_live"].toString()
                } else {
                    localeItem.websiteHostLive = line["website_host_live"].toString()
                }
                if (line["website_host_test"].toString() == "") {
                    localeItem.websiteHostTest = defaults["website_host_test"].toString()
                } else {
                    localeItem.websiteHostTest = line["website_host_test"].toString()
                }
                // Website host follows the same test/live choice as eshopHost.
                localeItem.websiteHost = if (mEshopTestServer)
                    localeItem.websiteHostTest
                else
                    localeItem.websiteHostLive
                if (line["storefinder_url"].toString() == "") {
                    localeItem.storefinderUrl = defaults["storefinder_url"].toString()
                } else {
                    localeItem.storefinderUrl = line["storefinder_url"].toString()
                }
                localeItem.registrationUrl = line["registration_url"].toString()
                if (line["customer_service_tel"].toString() == "") {
                    localeItem.customerServiceTel = defaults["customer_service_tel"].toString()
                } else {
                    localeItem.customerServiceTel = line["customer_service_tel"].toString()
                }
                // The null check only fails when the header line has no customer_service_email
                // column, because every header gets at least "" in the row map; in that case the
                // item keeps whatever value LocaleItem starts with.
                if ((line["customer_service_email"]) != null) {
                    if (line["customer_service_email"].toString() == "") {
                        localeItem.customerServiceEmail = defaults["customer_service_email"].toString()
                    } else {
                        localeItem.customerServiceEmail = line["customer_service_email"].toString()
                    }
                }
                if (line["customer_service_text_footnote"].toString() == "") {
                    localeItem.customerServiceTextFootnote = defaults["customer_service_text_footnote"].toString()
                } else {
                    localeItem.customerServiceTextFootnote = line["customer_service_text_footnote"].toString()
                }
                if (line["display_epoint_conversion_rate_notice"].toString() == "") {
                    localeItem.displayEpointConversionRateNotice = defaults["display_epoint_conversion_rate_notice"].toString()
                } else {
                    localeItem.displayEpointConversionRateNotice = line["display_epoint_conversion_rate_notice"].toString()
                }
                localeItem.giftCardUrl = line["gift_card_url"].toString()
                if (line["stories_navigation_url"].toString() == "") {
                    localeItem.storiesNavigationUrl = defaults["stories_navigation_url"].toString()
                } else {
                    localeItem.storiesNavigationUrl = line["stories_navigation_url"].toString()
                }
                // The suffix is appended after the fallback, so on the test server it is added
                // whether the URL came from the row or from the defaults.
                if (mEshopTestServer) {
                    localeItem.storiesNavigationUrl = localeItem.storiesNavigationUrl + "&test=1"
                }
                Timber.d("stories_navigation_url: " + localeItem.storiesNavigationUrl)
                if (line["newsletter_confirmation_visual_url"].toString() == "") {
                    localeItem.newsletterConfirmationVisualUrl = defaults["newsletter_confirmation_visual_url"].toString()
                } else {
                    localeItem.newsletterConfirmationVisualUrl = line["newsletter_confirmation_visual_url"].toString()
                }
                // getValue is given no defaults map, so this field never falls back: a missing
                // column leaves the item's own initial value, and any value other than "1",
                // including "", sets false.
                val isFriendsCountry = getValue("is_friends_country", line, null) // Optional variable
                if (isFriendsCountry != null) {
                    localeItem.isFriendsCountry = isFriendsCountry == "1"
                }

                // The webtrekk host never falls back to the defaults row; without the column it
                // becomes "".
                if ((line["webtrekk_host"]) != null) {
                    localeItem.webtrekkHost = line["webtrekk_host"].toString()
                } else {
                    localeItem.webtrekkHost = ""
                }
                // Track ID falls back to the defaults row when empty, but becomes "" when the
                // column is absent altogether.
                if ((line["webtrekk_track_id"]) != null) {
                    if (line["webtrekk_track_id"].toString() == "") {
                        localeItem.webtrekkTrackId = defaults["webtrekk_track_id"].toString()
                    } else {
                        localeItem.webtrekkTrackId = line["webtrekk_track_id"].toString()
                    }
                } else {
                    localeItem.webtrekkTrackId = ""
                }

                // Add LocaleItem to app wide Map
                locales.put(localeItem.locale.toString(), localeItem)

                // Add LocalItem's Lang.ID to app wide countries Map
                val langArray = countries[localeItem.countryId] ?: ArrayList<String>()
                // Languages accumulate per country in row order, so a country listed with de and
                // en maps to [de, en]; a repeated country and language pair is added twice.
                langArray.add(localeItem.langId)
                countries[localeItem.countryId] = langArray

                // Add LocaleItem to app wide Country ID Title Map
                countryNames[localeItem.countryId] = localeItem.countryTitleEN

                // Friends countries. Key is country ID, value: the country's language IDs
                if (localeItem.isFriendsCountry) {
                    // The stored value is the same list object held in countries, so languages
                    // added later for that country also show up here.
                    val countryArray = countries[localeItem.countryId] ?: emptyList()
                    friendsCountryArray.put(localeItem.countryId, countryArray)
                }

                // A country is appended once for every supported row, so a country with two
                // supported languages appears twice in supportedCountries.
                if (localeItem.isSupportedCountry) {
                    supportedCountries.add(localeItem.countryId)
                    var countryName = localeItem.countryTitleEN
                    val countryKey = "country_" + localeItem.countryId
                    // Resource names take the form "country_" plus the ID, e.g. "country_DE";
                    // getIdentifier returns 0 when no such string exists, and the English title is
                    // kept.
                    val resourceId = mContext.resources.getIdentifier(countryKey, "string", mContext.packageName)
                    if (resourceId > 0) {
                        // Look up the localized country name for the default locale
                        val conf = mContext.resources.configuration
                        // The locale of the configuration is set to the current default, and a
                        // separate Resources object is built from it, so the string is resolved
                        // for that locale.
                        conf.setLocale(Locale.getDefault())
                        val localizedResources = Resources(mContext.assets, DisplayMetrics(), conf)
                        countryName = localizedResources.getString(resourceId)
                    }
                    // Country names are keyed by country ID alone, so for a country with several
                    // rows the last row decides the stored name.
                    countryNames[localeItem.countryId] = countryName
                } else {
                    countryNames[localeItem.countryId] = localeItem.countryTitleEN
                }

            }
            // end of all locales
        }
        Timber.d("friendsCountryArray: " + friendsCountryArray.toString())

        // Only locales, countries, country names and supported countries go into the result; the
        // defaults row and the friends-country map are not included.
        val localeData = LocaleData()
        localeData.locales = locales
        localeData.countries = countries
        localeData.countryNames = countryNames
        localeData.supportedCountries = supportedCountries
        return localeData
    }

    /**
     * Returns the value for a given key in the line Map from a specific line of the server data.
     * If the line Map does not contain the key, it will match against the defaults Map of the server data.
     *
     * @param key The key in the Map to read the value from
     * @param line The line / the Map of the server data to read from
     * @param defaults The default values to check if the key is missing in the line
     * @return The value as string, or null if there is none
     */
    private fun getValue(key: String, line: Map<String, Any?>, defaults: Map<String, Any?>?): String? {
        // A key that is present with value "" returns "" rather than the default, and a key
        // present with a null value returns null; defaults are consulted only when the key is
        // absent from the row.
        var result: Any? = null
        if (line.containsKey(key)) {
            result = line.get(key)
        } else if (defaults != null && defaults.containsKey(key)) {
            result = defaults.get(key)
        }
        return result?.toString()
    }

    /**
     * Kept in the companion so the quote stripping can be called without a factory instance.
     */
    companion object {
        /**
         * Strips the quotes at the beginning and end of strings.
         *
         * @param str The string from which we want to remove double quotes
         * @return The string with the quotes removed
         */
        fun stripLeadingAndTrailingQuotes(str: String): String {
            // The parameter is copied into a local var so it can be reassigned in two steps.
            var str = str
            // At most one quote is removed from each end, e.g. "\"\"a\"\"" becomes "\"a\"". A lone
            // "\"" becomes "" after the first step, and the end check on "" then does nothing.
            str = if (str.startsWith("\"")) str.substring(1, str.length) else str
            str = if (str.endsWith("\"")) str.substring(0, str.length - 1) else str
            return str
        }
    }
}
