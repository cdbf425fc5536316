package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.domain.repository.LanguageChooseRepository

/**
 * Área separada para gestionar la selección de idioma: guarda en memoria el countryCode
 * y el languageCode elegidos.
 */
class LanguageChooseCachingRepository : LanguageChooseRepository {

    /**
     * Codes live only in memory in this instance and are lost with it; they are not persisted.
     */
    private val languageChooseStorage = LanguageChooseCache()

    override fun getSelectedCountryCode(): String {
        return languageChooseStorage.countryCode
    }

    override fun setSelectedCountryCode(countryCode: String) {
        this.languageChooseStorage.countryCode = countryCode
    }

    override fun getSelectedLanguageCode(): String {
        return languageChooseStorage.languageCode
    }

    override fun setSelectedLanguageCode(languageCode: String) {
        this.languageChooseStorage.languageCode = languageCode
    }
}
