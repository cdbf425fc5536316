/*
 * Pairs a country string with its list of language strings as read from JSON, and map() passes
 * both unchanged into the domain CountryLanguages.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.CountryLanguages
import com.google.gson.annotations.SerializedName

data class CountryLanguagesEntity(
  @SerializedName("country")
  val country: String,
  @SerializedName("languages")
  val languages: List<String>
) : Mappable<CountryLanguages> {

    override fun map(): CountryLanguages = run {
        CountryLanguages(
            country,
            languages
        )
    }

}
