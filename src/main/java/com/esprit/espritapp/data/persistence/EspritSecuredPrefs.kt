/*
 * Keeps the user's country and language as strings in a SecurePreferences file, reading each with
 * an empty string as the getString default.
 */
package com.esprit.espritapp.data.persistence

import android.content.Context

import javax.inject.Inject

class EspritSecuredPrefs @Inject constructor(context: Context) :
    SecurePreferences(context, PREFERENCES_FILE_NAME, SHARED_PREF_KEY, true) {

    companion object {
        private val PREFERENCES_FILE_NAME = "EspritPrefsFile"
        private val SHARED_PREF_KEY = "YOUR_SHARED_PREF_KEY"

        /**
         * Keys for the two values; renaming one leaves values already stored under the old key
         * unread.
         */
        private const val KEY_COUNTRY = "kCountry"
        private const val KEY_LANGUAGE = "kLang"
    }

    var userCountry: String
        get() = getString(KEY_COUNTRY, "")
        set(country) = put(KEY_COUNTRY, country)

    var userLanguage: String
        get() = getString(KEY_LANGUAGE, "")
        set(language) = put(KEY_LANGUAGE, language)
}
