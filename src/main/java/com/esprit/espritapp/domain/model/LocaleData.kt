/*
 * Stores locale configuration for the LocaleStorage interface in replaceable maps: countries lists
 * language ids per country id, locales holds LocaleItem records under "language_country" keys, and
 * countryNames gives names by country id.
 */
package com.esprit.espritapp.domain.model

import com.esprit.espritapp.domain.repository.LocaleStorage

class LocaleData : LocaleStorage {
    override var supportedCountries: List<String> = ArrayList()
    override var locales: Map<String, LocaleItem> = HashMap()
    override var countries: Map<String, List<String>> = HashMap()
    override var countryNames: Map<String, String> = HashMap()
    override var countryConfiguration: CountryConfiguration? = null
    override var isUpdateNeeded = false

    override fun getLocaleItem(languageId: String, countryId: String): LocaleItem {
        val key = languageId+"_"+countryId
        // The key for "de" and "DE" is "de_DE"; a missing key returns a new default LocaleItem
        // rather than null.
        return locales[key] ?: LocaleItem()
    }

    override fun getFirstLanguageForCountry(countryId: String): String? {
        val languageIdList = getLanguageIdListForCountry(countryId)
        // Returns null for an unknown country; an empty language list makes get(0) throw
        // IndexOutOfBoundsException.
        return languageIdList?.get(0)
    }

    override fun getLanguageIdListForCountry(countryId: String): List<String>? {
        return countries[countryId]
    }

    override fun getCountryNameById(countryId: String): String? {
        return countryNames[countryId]
    }

    override fun getCountryIdList(): List<String> {
        return countries.keys.toList()
    }

    companion object {
        val localeData: LocaleData? by lazy {
           LocaleData()
        }
    }
}
