/*
 * Converts a token response into OAuthData, replacing the relative lifetime with an absolute
 * expiry Date.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.OAuthData
import com.google.gson.annotations.SerializedName
import java.util.Date

data class OAuthDataEntity (
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("expires_in") val expiresIn: Long
) : Mappable<OAuthData> {
    override fun map(): OAuthData {
        return OAuthData(
                accessToken,
                refreshToken,
                generateDate()
        )
    }

    /**
     * Adds expiresIn seconds, times 1000 for milliseconds, to the current clock. For example, 3600
     * yields one hour after map() runs.
     */
    private fun generateDate() : Date {
        return Date(Date().time + (expiresIn * 1000))
    }
}
