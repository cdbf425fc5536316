/*
 * Maps a country code to its languages; the first entry is the default, and reading it throws if
 * the list is empty.
 */
package com.esprit.espritapp.domain.model

data class CountryLanguages(
    val countryCode: String,
    val languages: List<String>
) {

    val defaultLanguage: String
        get() = languages[0]
}
