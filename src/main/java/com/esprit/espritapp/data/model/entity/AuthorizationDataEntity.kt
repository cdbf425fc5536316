package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.AuthorizationData
import com.esprit.espritapp.data.model.mapper.Mappable

/**
 * Class that represents authorization data (access token, refresh token and ISO code) and also
 * provides functionality to map the Entity object into a normal Model object.
 *
 * @constructor Through the usage and integration of the Moshi library, it's possible to populate
 * the main constructor from a JSON object that matches the parameters below by specifying the given
 * alias names as seen below to every element and using the @JsonClass(generateAdapter = true)
 * annotation.
 */
@JsonClass(generateAdapter = true)
data class AuthorizationDataEntity(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "isoCode") val isoCode: String,
    @Json(name = "sessionCookies") val sessionCookies: List<String> = listOf(),
) : Mappable<AuthorizationData> {

    /**
     * Copies each field one to one. sessionCookies is non-null here because the constructor falls
     * back to an empty list when the JSON omits it.
     */
    override fun map(): AuthorizationData {
        return AuthorizationData(
            accessToken = accessToken,
            refreshToken = refreshToken,
            isoCode = isoCode,
            sessionCookies = sessionCookies,
        )
    }

}
