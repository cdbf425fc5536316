/*
 * Holds one country's configuration as Gson reads it from JSON, and converts it into the domain
 * CountryConfiguration. Each property is bound to its JSON key through @SerializedName. The nested
 * features and urls entities are converted by their own map() calls, so one call here maps the
 * whole tree.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.CountryConfiguration
import com.google.gson.annotations.SerializedName

/**
 * The JSON key languageForCountry is read into the property named language. Every other key
 * matches its property name.
 */
data class CountryConfigurationEntity(
  @SerializedName("isoCodeMapping")
  val isoCodeMapping: String,
  @SerializedName("customerServicePhoneNumber")
  val customerServicePhoneNumber: String,
  @SerializedName("features")
  val features: CountryConfigurationFeaturesEntity,
  @SerializedName("urls")
  val urls: CountryConfigurationUrlsEntity,
  @SerializedName("countryCode")
  val countryCode: String,
  @SerializedName("webtrekkTrackId")
  val webtrekkTrackId: String,
  @SerializedName("countryName")
  val countryName: String,
  @SerializedName("languageForCountry")
  val language: String,
  @SerializedName("customerServiceFootnote")
  val customerServiceFootnote: String,
  @SerializedName("customerServiceEmail")
  val customerServiceEmail: String,
  @SerializedName("supportEmail")
  val supportEmail: String
) : Mappable<CountryConfiguration> {

    /**
     * Arguments are passed by position, so their order must match the CountryConfiguration
     * constructor. Swapping two of the String fields would still compile but would mix up their
     * values.
     */
    override fun map(): CountryConfiguration = run {
        CountryConfiguration(
            isoCodeMapping,
            customerServicePhoneNumber,
            features.map(),
            urls.map(),
            countryCode,
            webtrekkTrackId,
            countryName,
            language,
            customerServiceFootnote,
            customerServiceEmail,
            supportEmail
        )
    }

}
