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

    override var selectedCountryCode: String
        get() = languageChooseStorage.countryCode
        set(countryCode) {
            this.languageChooseStorage.countryCode = countryCode
        }

    override var selectedLanguageCode: String
        get() = languageChooseStorage.languageCode
        set(languageCode) {
            this.languageChooseStorage.languageCode = languageCode
        }
}
