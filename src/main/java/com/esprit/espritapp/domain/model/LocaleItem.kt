/*
 * Holds the settings for one country and language pair as mutable fields, mostly hosts and URLs,
 * that default to empty strings. The countryType code drives the boolean helpers, and the banner
 * URL is normalized whenever it is assigned.
 */
package com.esprit.espritapp.domain.model

import java.io.IOException
import java.util.Locale

class LocaleItem {
    var isFriendsCountry = false;
    var isSupportedCountry = false
    var countryId = "" //The Country Id
    var langId = "" //The Language Code
    /**
     * Takes the JVM default locale at construction and keeps it until overwritten.
     */
    var locale = Locale.getDefault() //Locale for Country/Language
    var countryTitleEN = "" // English Country Title
    var countryType = "" // Country type
    var eshopHost = ""
    var eshopHostLive = ""
    var eshopHostTest = ""
    var globalEshopHost = ""
    var oauthHost = ""
    var eshopUrl = ""
    var scannerUrl = ""
    var faqUrl = ""
    var benefitsUrl = ""
    var tosUrl = ""
    var imprintUrl = ""
    var withdrawalUrl = ""
    var tncUrl = ""
    var privacyUrl = ""
    var livechatUrl = ""
    var websiteHost = ""
    var websiteHostLive = ""
    var websiteHostTest = ""
    var storefinderUrl = ""
    var searchUrl = ""
    var contactFormUrl = ""
    var feedbackFormUrl = ""
    var registrationUrl = ""
    var customerServiceTel = ""
    var customerServiceEmail = ""
    var displayEpointConversionRateNotice = ""
    var giftCardUrl = ""
    var ocmNavigationUrl = ""
    var mEshopBannerNavigationUrl = ""
    var brandNewCounterUrl = ""
    var basketUrl = ""
    var customerServiceTextFootnote = ""
    var storiesNavigationUrl = ""
    var newsletterConfirmationVisualUrl = ""
    var webtrekkHost = ""
    var webtrekkTrackId = ""

    /**
     * Only exact codes match, here "A" or "G"; any other value, including the empty default, gives
     * false.
     */
    fun isAppEshopAvailable() = countryType == "A" || countryType == "G";
    /**
     * True for "E", "F" or "G"; "G" also makes isChina and isAppEshopAvailable true, while "E" and
     * "F" also make hasAlternateEshop true.
     */
    fun isAsiaPacific() =
        countryType == "E" || countryType == "F" || countryType == "G";
    fun isChina() = countryType == "G";
    /**
     * Only the exact string "1" enables the notice.
     */
    fun showEpointConversationRateNotice() = displayEpointConversionRateNotice == "1";
    fun hasAlternateEshop() = countryType == "E" || countryType == "F";

    var eshopBannerNavigationUrl: String
        get() = mEshopBannerNavigationUrl
        // Rewrites "bannerjson" to "newbannerjson" unless the URL already uses the new one
        @Throws(IOException::class)
        set(bannerNavigationUrl) {
            // replace changes every occurrence, so "a/bannerjson" is stored as "a/newbannerjson";
            // a value that already contains "newbannerjson" is stored unchanged.
            mEshopBannerNavigationUrl = if (!bannerNavigationUrl.contains("newbannerjson")) {
                bannerNavigationUrl.replace("bannerjson", "newbannerjson")
            } else {
                bannerNavigationUrl
            }
        }

}
