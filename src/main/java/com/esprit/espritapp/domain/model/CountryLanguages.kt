package com.esprit.espritapp.domain.model

data class CountryLanguages(
    val countryCode: String,
    val languages: List<String>
) {

    fun getDefaultLanguage(): String {
        // The first entry is the default; an empty list throws IndexOutOfBoundsException.
        return languages[0]
    }
}
