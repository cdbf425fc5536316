/*
 * Contract for keeping an access token, its expiry time and a refresh token.
 */
package com.esprit.espritapp.data.persistence

interface OAuthStorage {

    var accessToken: String

    var accessTokenExpirationTime: Long

    var refreshToken: String

    fun clear()
}
