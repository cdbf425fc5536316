/*
 * Holds the country-specific URLs, paths and hosts that Gson reads from JSON, and turns them into
 * the domain CountryConfigurationUrls. Gson fills the 26 String properties by their
 * @SerializedName keys. map() then copies each value unchanged, in the same order, into the domain
 * constructor. Nothing is validated or combined here: live and test hosts and relative paths pass
 * through exactly as received.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.CountryConfigurationUrls
import com.google.gson.annotations.SerializedName

/**
 * The JSON key and the Kotlin property name often differ, as with "eshopBasketPath" read into
 * eShopBasket or "newsletter" read into newsletterUrl. So renaming a property leaves parsing
 * unchanged, but editing an annotation string changes which JSON key is read. Gson builds this
 * class without calling its constructor, since the class has no no-argument constructor, and sets
 * the fields reflectively. As a result, Kotlin's non-null checks do not run during parsing, and a
 * key missing from the JSON can leave its property null.
 */
data class CountryConfigurationUrlsEntity(@SerializedName("livechat") val liveChat: String,
                                          @SerializedName("faqPath") val faq: String,
                                          @SerializedName("eshopBasketPath") val eShopBasket: String,
                                          @SerializedName("scannerPath") val scanner: String,
                                          @SerializedName("imprint") val imprint: String,
                                          @SerializedName("searchPath") val search: String,
                                          @SerializedName("dataPrivacy") val dataPrivacy: String,
                                          @SerializedName("eshopPath") val eshop: String,
                                          @SerializedName("withdrawal") val withdrawal: String,
                                          @SerializedName("storefinderPath") val storefinder: String,
                                          @SerializedName("websiteHostTest") val websiteHostTest: String,
                                          @SerializedName("termsAndConditions") val termsAndConditions: String,
                                          @SerializedName("feedbackFormPath") val feedbackForm: String,
                                          @SerializedName("eshopHostLive") val eshopHostLive: String,
                                          @SerializedName("brandNewCounterPath") val brandNewCounter: String,
                                          @SerializedName("eshopHostTest") val eshopHostTest: String,
                                          @SerializedName("websiteHostLive") val websiteHostLive: String,
                                          @SerializedName("registration") val registration: String,
                                          @SerializedName("contactFormPath") val contactForm: String,
                                          @SerializedName("benefitsPath") val benefits: String,
                                          @SerializedName("webtrekkHost") val webtrekkHost: String,
                                          @SerializedName("licenseTermsPath") val licenseTerms: String,
                                          @SerializedName("searchStoreLocation") val searchStoreLocation: String,
                                          @SerializedName("freeRegistration") val freeRegistration: String,
                                          @SerializedName("standardShipping") val standardShipping: String,
                                          @SerializedName("newsletter") val newsletterUrl: String): Mappable<CountryConfigurationUrls> {
    // The arguments below are positional and all of type String. Their order must match the domain
    // constructor's parameter order exactly. A swapped pair still compiles, but it silently moves
    // one URL into another field, for example the imprint link into search.
    override fun map(): CountryConfigurationUrls {
        return CountryConfigurationUrls(liveChat,
                                        faq,
                                        eShopBasket,
                                        scanner,
                                        imprint,
                                        search,
                                        dataPrivacy,
                                        eshop,
                                        withdrawal,
                                        storefinder,
                                        websiteHostTest,
                                        termsAndConditions,
                                        feedbackForm,
                                        eshopHostLive,
                                        brandNewCounter,
                                        eshopHostTest,
                                        websiteHostLive,
                                        registration,
                                        contactForm,
                                        benefits,
                                        webtrekkHost,
                                        licenseTerms,
                                        searchStoreLocation,
                                        freeRegistration,
                                        standardShipping,
                                        newsletterUrl)
    }

}
