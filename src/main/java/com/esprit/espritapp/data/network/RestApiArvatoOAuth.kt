/*
 * Declares the OAuth calls of the account service: getting a token, refreshing one and logging
 * out. Both token calls post to the same "oauth/v2/token" path, and the grant_type field decides
 * which grant the server applies.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.data.model.entity.OAuthDataEntity

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RestApiArvatoOAuth {

    @FormUrlEncoded
    @Json
    @POST("oauth/v2/token")
    fun getNewToken(@Field("client_id") clientId: String,
                    @Field("client_secret") clientSecret: String,
                    @Field("grant_type") grantType: String,
                    @Field("username") login: String,
                    @Field("password") password: String): Single<OAuthDataEntity>

    @FormUrlEncoded
    @Json
    @POST("logout")
    fun logOutToken(@Field("accessToken") accessToken: String): Completable

    @FormUrlEncoded
    @Json
    @POST("oauth/v2/token")
    fun refreshToken(@Field("client_id") clientId: String,
                     @Field("client_secret") clientSecret: String,
                     @Field("grant_type") grantType: String,
                     @Field("refresh_token") refreshToken: String): Single<OAuthDataEntity>
}
