/*
 * Mutable store of locale lookups keyed by string ids: locale items, country names and per-country
 * language lists. It also holds an update flag, a supported-country list and a nullable
 * CountryConfiguration.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.CountryConfiguration
import com.esprit.espritapp.domain.model.LocaleItem

interface LocaleStorage {

    fun getCountryIdList(): List<String>

    var locales: Map<String, LocaleItem>

    var countryNames: Map<String, String>

    var countries: Map<String, List<String>>

    fun getCountryNameById(countryId: String): String?
    fun getFirstLanguageForCountry(countryId: String): String?
    fun getLocaleItem(languageId: String, countryId: String): LocaleItem
    /**
     * Nullable, unlike getCountryIdList, so the call can return null for a country id.
     */
    fun getLanguageIdListForCountry(countryId: String): List<String>?

    var isUpdateNeeded: Boolean

    var supportedCountries: List<String>

    var countryConfiguration: CountryConfiguration?

}
