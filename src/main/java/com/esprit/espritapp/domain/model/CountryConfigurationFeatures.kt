/*
 * Groups a country's boolean feature switches together with its countryType string.
 */
package com.esprit.espritapp.domain.model

data class CountryConfigurationFeatures(
    val hasFriendsSection: Boolean,
    val isDisplayEpointConversionRateNotice: Boolean,
    val hasAppEShop: Boolean,
    val countryType: String
)
