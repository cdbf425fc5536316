/*
 * Holds a country's link and host strings as one immutable value whose fields are all required
 * non-null Strings.
 */
package com.esprit.espritapp.domain.model

/**
 * Being a data class, equality, hashCode and copy cover every field, and destructuring follows the
 * declaration order below.
 */
data class CountryConfigurationUrls(
    val liveChat: String,
    val faq: String,
    val eShopBasket: String,
    val scanner: String,
    val imprint: String,
    val search: String,
    val dataPrivacy: String,
    val eshop: String,
    val withdrawal: String,
    val storefinder: String,
    val websiteHostTest: String,
    val termsAndConditions: String,
    val feedbackForm: String,
    val eshopHostLive: String,
    val brandNewCounter: String,
    val eshopHostTest: String,
    val websiteHostLive: String,
    val registration: String,
    val contactForm: String,
    val benefits: String,
    val webtrekkHost: String,
    val licenseTerms: String,
    val searchStoreLocation: String,
    val freeRegistration: String,
    val standardShipping: String,
    val newsletterUrl: String
)
