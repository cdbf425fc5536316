/*
 * User profile access, made up of mostly read-only String properties and a few settable ones such
 * as basketCount, language, country, countryData and shoppingPreference. Members load as RxJava
 * Singles, while logout and clearLocaleData are plain calls.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.LocaleItem
import com.esprit.espritapp.domain.model.User
import io.reactivex.Single

interface UserRepository {

    val isLoggedIn: Boolean

    var basketCount: Int

    val firstname: String
    val lastname: String
    val gender: User.Gender
    val address: String
    val city: String
    val zipcode: String
    val isoCode: String
    val email: String
    val newsletter: String
    val customerId: String
    val webtrekkTrackId: String
    val pushRegistrationId: String
    val recommendationsContextId: String
    var language: String
    var country: String
    var countryData: LocaleItem
    var shoppingPreference: User.Gender
    val storedPassword: String
    val storedUsername: String
    /**
     * currentMember is a Single, unlike the synchronous profile properties above it.
     */
    val currentMember: Single<User>
    fun getMember(username: String, password: String): Single<User>
    fun logout()
    fun clearLocaleData()
    val genericCountryCode: String
    /**
     * genericIsoCode is the only nullable value in this interface.
     */
    val genericIsoCode: String?
}
