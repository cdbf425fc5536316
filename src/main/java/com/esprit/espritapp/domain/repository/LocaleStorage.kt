package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.CountryConfiguration
import com.esprit.espritapp.domain.model.LocaleItem

interface LocaleStorage {

    fun getCountryIdList(): List<String>

    fun setLocales(localeMap: Map<String, LocaleItem>)
    fun getLocales(): Map<String, LocaleItem>

    fun setCountryNames(countryNames: Map<String, String>)
    fun getCountryNames(): Map<String, String>

    fun setCountries(countries: Map<String, List<String>>)
    fun getCountries(): Map<String, List<String>>

    /**
     * A null return marks an absent entry, whereas getLocaleItem is non-null.
     */
    fun getCountryNameById(countryId: String): String?
    fun getFirstLanguageForCountry(countryId: String): String?
    fun getLocaleItem(languageId: String, countryId: String): LocaleItem
    /**
     * A null list differs from an empty list, so callers must check both.
     */
    fun getLanguageIdListForCountry(countryId: String): List<String>?

    fun setUpdateNeeded(needsUpdate: Boolean)
    fun isUpdateNeeded(): Boolean

    fun setSupportedCountries(countryIds: List<String>)
    fun getSupportedCountries(): List<String>

    /**
     * Nullable in both directions, so null can be stored and read back.
     */
    fun setCountryConfiguration(data: CountryConfiguration?)
    fun getCountryConfiguration(): CountryConfiguration?

}
