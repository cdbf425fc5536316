/*
 * Holds the feature flags and country type from a country configuration's features object in JSON.
 * map() copies them, in the same order, into the domain CountryConfigurationFeatures.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.CountryConfigurationFeatures
import com.google.gson.annotations.SerializedName

/**
 * The JSON key displayEpointConversionRateNotice is read into isDisplayEpointConversionRateNotice.
 * The other keys match their property names.
 */
data class CountryConfigurationFeaturesEntity(
  @SerializedName("hasFriendsSection")
  val hasFriendsSection: Boolean,
  @SerializedName("displayEpointConversionRateNotice")
  val isDisplayEpointConversionRateNotice: Boolean,
  @SerializedName("hasAppEShop")
  val hasAppEShop: Boolean,
  @SerializedName("countryType")
  val countryType: String
) : Mappable<CountryConfigurationFeatures> {

    override fun map(): CountryConfigurationFeatures = run {
        CountryConfigurationFeatures(
            hasFriendsSection,
            isDisplayEpointConversionRateNotice,
            hasAppEShop,
            countryType
        )
    }

}
