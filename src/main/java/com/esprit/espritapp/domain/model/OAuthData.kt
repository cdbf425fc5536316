/*
 * Holds an access token, its refresh token and their expiry Date.
 */
package com.esprit.espritapp.domain.model

import java.util.Date

data class OAuthData(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Date
)
