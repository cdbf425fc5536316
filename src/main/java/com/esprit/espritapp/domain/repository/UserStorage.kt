package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.LocaleItem
import com.esprit.espritapp.domain.model.User
import com.esprit.espritapp.domain.model.UserData

interface UserStorage {

    /**
     * username, password, country, lang, shoppingPreference, countryData and
     * recommendationsContextId have setters here; the other values change only through the set
     * methods below.
     */
    var username: String
    var password: String

    var country: String
    var lang: String
    val basketCountInt: Int

    var shoppingPreference: User.Gender
    val gender: User.Gender

    val countryType: String
    var countryData: LocaleItem
    val isoCode: String

    val userData: UserData

    val pushRegistrationId: String
    var recommendationsContextId: String?

    val webtrekkTrackId: String

    /**
     * Takes the count as text, while basketCountInt reads it back as an Int.
     */
    fun setBasketCount(basketCount: String)

    fun clearLocaleData()

    fun setPushRegistrationId(registrationId: String)

    val isLoggedIn: Boolean

    companion object {
        // Both constants hold the same text, so the name and the password of a user without an
        // account match.
        const val UNREGISTERED_USERNAME = "unregistered"
        const val UNREGISTERED_PASSWORD = "unregistered"
    }
}
