package com.esprit.espritapp.domain

/**
 * Languages the app offers for a first start, and the country each one starts with when the
 * device locale gives no usable country.
 */
class Constants {

    companion object {
        val availableLanguages: Array<String> = arrayOf("de", "en", "fr", "nl", "da", "sv", "fi")

        val defaultCountriesForLang: Map<String, String> = mapOf(
                "de" to "DE",
                "en" to "GB",
                "fr" to "FR",
                "nl" to "NL",
                "da" to "DK",
                "sv" to "SE",
                "fi" to "FI"
        )
    }
}
