/*
 * Holds the chosen country and language codes in memory only.
 */
package com.esprit.espritapp.data.persistence

class LanguageChooseCache : LanguageChooseStorage {

    /**
     * lateinit: reading countryCode or languageCode before it was set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedCountryCode: String

    private lateinit var selectedLanguageCode: String

    override var countryCode: String
        get() = selectedCountryCode
        set(countryCode) {
            this.selectedCountryCode = countryCode
        }

    override var languageCode: String
        get() = selectedLanguageCode
        set(languageCode) {
            this.selectedLanguageCode = languageCode
        }
}
