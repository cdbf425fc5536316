/*
 * Stores OAuth tokens and the access token expiry in EspritSecuredPrefs, writing every value as a
 * string.
 */
package com.esprit.espritapp.data.persistence

import java.util.Date

class OAuthStorageImpl(private val prefs: EspritSecuredPrefs) : OAuthStorage {

    override var accessToken: String
        get() = this.prefs.getString(ACCESS_TOKEN_KEY, "")
        set(token) {
            this.prefs.put(ACCESS_TOKEN_KEY, token)
        }

    override var accessTokenExpirationTime: Long
        get() {

            // The expiry is read as a string with "0" passed as the default and parsed back; a
            // stored value that doesn't parse as Long yields the current time instead, so the
            // token reads as expiring now.
            try {
                val exprireDate = this.prefs.getString(ACCESS_TOKEN_EXPIRE_DATE_KEY, "0")
                return exprireDate.toLong()
            } catch (e: Exception) {
                return Date().time
            }

        }
        set(expireDate) {
            this.prefs.put(ACCESS_TOKEN_EXPIRE_DATE_KEY, expireDate.toString())
        }

    override var refreshToken: String
        get() = this.prefs.getString(REFRESH_TOKEN_KEY, "")
        set(refreshToken) {
            this.prefs.put(REFRESH_TOKEN_KEY, refreshToken)
        }

    companion object {

        private const val ACCESS_TOKEN_KEY = "kAccessToken"
        private const val ACCESS_TOKEN_EXPIRE_DATE_KEY = "kExpiryDate"
        private const val REFRESH_TOKEN_KEY = "kRefreshToken"
    }

    override fun clear() {

        // clear overwrites with empty strings and 0 rather than removing the keys.
        this.accessToken = ""
        this.accessTokenExpirationTime = 0L
        this.refreshToken = ""
    }
}
