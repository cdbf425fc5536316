/*
 * Declares Retrofit endpoints for guest login, user login, token refresh and logout, each taking
 * an ISO code as a path segment. Tokens and basket items travel in request headers, not in bodies.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.data.model.entity.AuthorizationDataEntity
import E8.CompletableRequest
import e9.UnitValue
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import z1.ApiMarker

interface RestApiAuthorization {

  @POST("aml/auth/v3/login/guest/{iso_code}")
  @ApiMarker
  suspend fun loginGuest(@Path("iso_code") isoCode: String): AuthorizationDataEntity

  /**
   * Returns the full Response, so callers can read the status and headers before the body. The
   * Items header carries basketArticles as one string.
   */
  @POST("aml/auth/v3/login/non-guest/{iso_code}")
  @ApiMarker
  suspend fun loginUser(@Path("iso_code") isoCode: String,
                            @Header("Authorization") authorization: String,
                            @Header("Items") basketArticles: String
  ): Response<AuthorizationDataEntity>

  /**
   * Uses the same DELETE path and headers as logout, but is a non-suspending call that returns
   * CompletableRequest.
   */
  @DELETE("aml/auth/v3/logout/{iso_code}")
  @ApiMarker
  fun logoutOld(@Path("iso_code") isoCode: String,
                @Header("Authorization") authorization: String,
                @Header("Refresh-Token") refreshToken: String): CompletableRequest

  @DELETE("aml/auth/v3/logout/{iso_code}")
  @ApiMarker
  suspend fun logout(@Path("iso_code") isoCode: String,
                         @Header("Authorization") authorization: String,
                         @Header("Refresh-Token") refreshToken: String
  ): Response<UnitValue>

  @POST("aml/auth/v3/refresh-token/{iso_code}")
  @ApiMarker
  suspend fun refreshToken(@Path("iso_code") isoCode: String,
                               @Header("Refresh-Token") refreshToken: String
  ): Response<AuthorizationDataEntity>
}
