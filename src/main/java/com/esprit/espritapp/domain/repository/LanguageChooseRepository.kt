package com.esprit.espritapp.domain.repository

interface LanguageChooseRepository {

    fun setSelectedCountryCode(countryCode: String)
    /**
     * Non-null return type, so no absent value is signalled here.
     */
    fun getSelectedCountryCode(): String

    fun setSelectedLanguageCode(languageCode: String)
    fun getSelectedLanguageCode(): String
}
