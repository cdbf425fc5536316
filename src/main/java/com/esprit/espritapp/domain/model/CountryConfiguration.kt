/*
 * Holds one country's settings as a value: contact details, tracking ID, language, plus nested
 * feature flags and URLs.
 */
package com.esprit.espritapp.domain.model

/**
 * isoCodeMapping is the only nullable field; all others must be supplied.
 */
data class CountryConfiguration(
    val isoCodeMapping: String?,
    val customerServicePhoneNumber: String,
    val features: CountryConfigurationFeatures,
    val urls: CountryConfigurationUrls,
    val countryCode: String,
    val webtrekkTrackId: String,
    val countryName: String,
    val language: String,
    val customerServiceFootnote: String,
    val customerServiceEmail: String,
    val supportEmail: String,
)
