package com.esprit.espritapp.domain.repository

interface LanguageChooseRepository {

    /**
     * Non-null type, so no absent value is signalled here.
     */
    var selectedCountryCode: String

    var selectedLanguageCode: String
}
