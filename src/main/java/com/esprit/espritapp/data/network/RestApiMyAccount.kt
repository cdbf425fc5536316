/*
 * Declares Retrofit GET endpoints for my-account page data and settings, both under the abl
 * configuration path and both sending the isLoggedIn query flag.
 */
package com.esprit.espritapp.data.network

import E8.SingleRequest
import com.esprit.espritapp.data.model.entity.MyAccountDataEntity
import com.esprit.espritapp.data.model.entity.MyAccountSettingsEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import z1.ApiMarker

interface RestApiMyAccount {
  @GET("abl/configuration/v2/myaccount/{iso_code}")
  @ApiMarker
  suspend fun getMyAccountData(@Path("iso_code") isoCode: String,
                                      @Query("isLoggedIn") isLoggedIn: Boolean
  ): MyAccountDataEntity

  /**
   * Non-suspending, and returns SingleRequest of the entity directly rather than wrapped in
   * Result.
   */
  @ApiMarker
  @GET("abl/configuration/v2/myaccount/settings/{iso_code}")
  fun getMyAccountSettings(@Path("iso_code") isoCode: String,
                           @Query("isLoggedIn") isLoggedIn: Boolean): SingleRequest<MyAccountSettingsEntity>

}
