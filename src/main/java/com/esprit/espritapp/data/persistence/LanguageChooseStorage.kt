/*
 * Contract for reading and writing the chosen country and language codes.
 */
package com.esprit.espritapp.data.persistence

interface LanguageChooseStorage {

    var countryCode: String

    var languageCode: String
}
