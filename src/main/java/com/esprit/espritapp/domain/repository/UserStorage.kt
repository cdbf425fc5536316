package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.LocaleItem
import com.esprit.espritapp.domain.model.User
import com.esprit.espritapp.domain.model.UserData

interface UserStorage {

    /**
     * username is the only property with a setter here; the other values change only through the
     * set methods below.
     */
    var username: String
    val password: String

    val country: String
    val lang: String
    val basketCountInt: Int

    val shoppingPreference: User.Gender
    val gender: User.Gender

    val countryType: String
    val countryData: LocaleItem
    val isoCode: String

    val userData: UserData

    val pushRegistrationId: String
    val recommendationsContextId: String

    val webtrekkTrackId: String

    fun setCountry(country: String)

    fun setCountryData(countryData: LocaleItem)

    fun setLang(lang: String)

    /**
     * Takes the count as text, while basketCountInt reads it back as an Int.
     */
    fun setBasketCount(basketCount: String)

    fun setPassword(password: String)

    fun clearLocaleData()

    fun setPushRegistrationId(registrationId: String)

    val isLoggedIn: Boolean

    fun setShoppingPreference(gender: User.Gender)

    fun setRecommendationsContextId(contextId: String)

    companion object {
        // Both constants hold the same text, so the name and the password of a user without an
        // account match.
        const val UNREGISTERED_USERNAME = "unregistered"
        const val UNREGISTERED_PASSWORD = "unregistered"
    }
}
