/*
 * Subscribes an email address through the old API, either to the general newsletter or to the
 * back-in-stock list. Each public method builds a parameter map with createParams, tags it with a
 * source constant, and hands it with an action name to subscribe. subscribe adds the base class's
 * default parameters, calls the service, maps the response, and turns any feed status other than
 * "valid" into an EspritException error carrying the server's message.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.exception.EspritException
import com.esprit.espritapp.data.network.OldApiService
import com.esprit.espritapp.domain.model.User
import com.esprit.espritapp.domain.repository.DefaultParamsRepository
import com.esprit.espritapp.domain.repository.NewsletterRepository
import io.reactivex.Completable

class NewsletterRepositoryImpl(
        private val oldApiService: OldApiService,
        defaultParamsRepository: DefaultParamsRepository) : BaseOldApiRepository(defaultParamsRepository),
        NewsletterRepository {

    companion object {
        private const val NEWSLETTER_REQUEST_BACK_IN_STOCK = "subscribeEmailBackInStock"
        private const val NEWSLETTER_REQUEST = "subscribeNewsletter"
        private const val NEWSLETTER_KEY_USERNAME = "username"
        private const val NEWSLETTER_KEY_PASSWORD = "password"
        private const val NEWSLETTER_KEY_EMAIL = "email"
        private const val NEWSLETTER_KEY_VARIANT = "variant"
        private const val NEWSLETTER_KEY_COUNTRY = "country"
        private const val NEWSLETTER_KEY_LANGUAGE = "lang"
        private const val NEWSLETTER_KEY_SOURCE = "source"
        private const val NEWSLETTER_SOURCE_BACK_IN_STOCK = "1518"
        private const val NEWSLETTER_SOURCE_LEGACY_LOGGED_OUT = "1501"
        private const val NEWSLETTER_SOURCE_LEGACY_LOGGED_IN = "1503"
        private const val NEWSLETTER_RESPONSE_STATUS_VALID = "valid"
    }

    override fun registerToNewsletter(username: String?,
                             password: String?,
                             isoCode: String?,
                             gender: User.Gender?,
                             mail: String?,
                             isAsiaPacific: Boolean): Completable {
        // Country and language are passed as null, so those keys are left out of the map, and the
        // source constant depends only on whether both credentials are present.
        val params = createParams(username, password, gender, mail, null, null,
                getLegacySource(username, password))

        return subscribe(NEWSLETTER_REQUEST, params)
    }

    override fun registerToBiSNewsletter(mail: String, country: String, language: String): Completable {
        val params = createParams(null, null, null, mail, country, language, NEWSLETTER_SOURCE_BACK_IN_STOCK)
        return subscribe(NEWSLETTER_REQUEST_BACK_IN_STOCK, params)
    }

    /**
     * The returned Completable fails both when the call itself errors and when the mapped response
     * reports a status other than "valid".
     */
    private fun subscribe(action: String, params: MutableMap<String, String>): Completable {
        return oldApiService.subscribeToNewsletter(action, appendDefaultParams(params))
                .map { contentResponse -> contentResponse.map() }
                .flatMapCompletable { result ->
                    if (result.feedStatus == NEWSLETTER_RESPONSE_STATUS_VALID) {
                        return@flatMapCompletable Completable.complete()
                    } else {
                        return@flatMapCompletable Completable.error(EspritException(result.errorMessage))
                    }
                }
    }

    /**
     * Every null argument is skipped, so its key is absent from the map rather than sent empty,
     * while the source key is always present.
     */
    private fun createParams(username: String?, password: String?, gender: User.Gender?, email: String?,
                             country: String?, language: String?, source: String?): HashMap<String, String> {

        return HashMap<String, String>().apply {
            username?.let { put(NEWSLETTER_KEY_USERNAME, username) }
            password?.let { put(NEWSLETTER_KEY_PASSWORD, password) }
            gender?.let { put(NEWSLETTER_KEY_VARIANT, gender.MWValue) }
            email?.let { put(NEWSLETTER_KEY_EMAIL, email) }
            country?.let { put(NEWSLETTER_KEY_COUNTRY, country) }
            language?.let { put(NEWSLETTER_KEY_LANGUAGE, language) }
            // A null source falls back to the back-in-stock source constant.
            put(NEWSLETTER_KEY_SOURCE, source ?: NEWSLETTER_SOURCE_BACK_IN_STOCK)
        }
    }

    /**
     * An empty string counts the same as null, so username "x" with password "" still yields the
     * logged-out source.
     */
    private fun getLegacySource(username: String?, password: String?): String {
        return if (username.isNullOrEmpty() || password.isNullOrEmpty()) NEWSLETTER_SOURCE_LEGACY_LOGGED_OUT else
            NEWSLETTER_SOURCE_LEGACY_LOGGED_IN
    }
}
