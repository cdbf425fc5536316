/*
 * Serves user, credential and locale data mostly by delegating to UserStorage and LocaleStorage,
 * and fetches the member through OldApiService. A member request builds a username/password map,
 * passes it through appendDefaultParams from the base class, and maps the response to a User.
 * getMember saves the credentials only after a successful response, and currentMember reuses
 * whatever credentials are stored. The recommendations context id and the generic ISO and country
 * codes are worked out on read from stored data.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.OldApiService
import com.esprit.espritapp.domain.model.LocaleItem
import com.esprit.espritapp.domain.model.User
import com.esprit.espritapp.domain.repository.DefaultParamsRepository
import com.esprit.espritapp.domain.repository.LocaleStorage
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.repository.UserStorage
import io.reactivex.Single
import java.util.Random

class UserRepositoryImpl(
        private val oldApiService: OldApiService,
        defaultParamsRepository: DefaultParamsRepository,
        private val userStorage: UserStorage,
        private val localeStorage: LocaleStorage
) : BaseOldApiRepository(defaultParamsRepository),UserRepository {

    override val currentMember: Single<User>
        get() = getUserSingle(userStorage.username, userStorage.password)

    override val storedUsername: String
        get() = userStorage.username

    override val storedPassword: String
        get() = userStorage.password

    override val isLoggedIn: Boolean
        get() = userStorage.isLoggedIn

    override var country: String
        get() = userStorage.country
        set(countryCode) {
            userStorage.country = countryCode
        }

    override var language: String
        get() = userStorage.lang
        set(languageCode) {
            userStorage.lang = languageCode
        }

    // Created and stored on first access
    override val recommendationsContextId: String
        get() {
            var recommendationsContextId = userStorage.recommendationsContextId
            if (recommendationsContextId == null) {
                // The generated id is written back, so later reads return this same value until
                // storage changes.
                recommendationsContextId = createRecommendationsContextId()
                userStorage.recommendationsContextId = recommendationsContextId
            }
            return recommendationsContextId
        }

    override var countryData: LocaleItem
        get() = userStorage.countryData
        set(countryData) {
            userStorage.countryData = countryData
        }

    override var basketCount: Int
        get() = userStorage.basketCountInt
        set(basketCount) {
            // Stored as text and read back as a number through basketCountInt, so the two must
            // stay in step in UserStorage.
            userStorage.setBasketCount(basketCount.toString())
        }

    override val isoCode: String
        get() = userStorage.isoCode

    override val genericIsoCode: String?
        get() {
            val countryConfiguration = localeStorage.countryConfiguration
            val genericMapping = countryConfiguration?.isoCodeMapping
            // isNullOrEmpty covers a missing configuration, a missing mapping and an empty mapping
            // alike, so each of these falls back to the stored isoCode.
            return if (genericMapping.isNullOrEmpty()) {
                isoCode
            } else genericMapping
        }

    override val genericCountryCode: String
        get() {
            // A null generic ISO code yields an empty country code rather than null.
            val genericIsoCode = genericIsoCode ?: return ""

            // Splits on the hyphen and drops trailing empty parts, so "de-DE" gives ["de", "DE"]
            // and "de-" gives ["de"]; an empty string gives no parts at all.
            val isoCodeParts = genericIsoCode.split(ISO_CODE_DELIMETER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // The last part is taken as the country, so "de-DE" gives "DE", while a code without a
            // hyphen such as "de" comes back whole.
            val countryCode = isoCodeParts.lastOrNull()

            return countryCode ?: ""
        }

    override val gender: User.Gender
        get() = userStorage.gender

    override var shoppingPreference: User.Gender
        get() = userStorage.shoppingPreference
        set(preference) {
            userStorage.shoppingPreference = preference
        }

    override val webtrekkTrackId: String
        get() = userStorage.webtrekkTrackId

    override val customerId: String
        get() = userStorage.userData.customerId

    override val pushRegistrationId: String
        get() = userStorage.pushRegistrationId

    override val newsletter: String
        get() = userStorage.userData.newsletter

    override val email: String
        get() = userStorage.userData.email

    override val city: String
        get() = userStorage.userData.city

    override val firstname: String
        get() = userStorage.userData.firstname

    override val lastname: String
        get() = userStorage.userData.lastname

    override val address: String
        get() = userStorage.userData.address1

    override val zipcode: String
        get() = userStorage.userData.zip

    override fun getMember(username: String, password: String): Single<User> {
        return getUserSingle(username, password)
            .doOnSuccess {
                userStorage.username = username
                userStorage.password = password
            }
    }

    private fun getUserSingle(username: String, password: String): Single<User> {
        // The credential map is extended with the base class's default parameters before the call,
        // and each response is converted to a domain User.
        return oldApiService.getMember(appendDefaultParams(addParams(username, password)))
                .map { it.map() }
    }

    private fun addParams(username: String, password: String): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["username"] = username
        params["password"] = password

        return params
    }

    /**
     * Only the credentials are blanked; country, language, userData and the recommendations
     * context id stay stored.
     */
    override fun logout() {
        userStorage.username = ""
        userStorage.password = ""
    }

    override fun clearLocaleData() {
        userStorage.clearLocaleData()
    }

    private fun createRecommendationsContextId(): String {
        return generateString(MIN_REC_CONTEXT_ID_LENGTH, MAX_REC_CONTEXT_ID_LENGTH, REC_CONTEXT_ID_ACCEPTABLE_CHARACTERS)
    }

    private fun generateString(minLength: Int, maxLength: Int, acceptableSymbols: String): String {
        val symbols = acceptableSymbols.toCharArray()
        val random = Random()
        // The length is nextInt(max - min) + min and excludes max, so 32 and 128 give 32 to 127
        // characters; max must exceed min or nextInt throws.
        val result = CharArray(random.nextInt(maxLength - minLength) + minLength)

        for (i in result.indices) {
            // Each character is drawn independently and uniformly from the allowed symbols.
            result[i] = symbols[random.nextInt(symbols.size)]
        }

        return String(result)
    }

    companion object {

        /**
         * Upper-case and lower-case letters plus digits, 62 symbols in all.
         */
        private const val REC_CONTEXT_ID_ACCEPTABLE_CHARACTERS = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm1234567890"
        private const val MAX_REC_CONTEXT_ID_LENGTH = 128
        private const val MIN_REC_CONTEXT_ID_LENGTH = 32
        private const val ISO_CODE_DELIMETER = "-"
    }
}
