/*
 * Declares Retrofit endpoints to load the member profile and its e-points transactions, both
 * sending RequireTokenAuthorization:true, and to request a password reset.
 */
package com.esprit.espritapp.data.network

import E8.SingleRequest
import com.esprit.espritapp.data.model.entity.MemberEntity
import com.esprit.espritapp.data.model.entity.TransactionEntity
import e9.UnitValue
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import z1.ApiMarker

interface RestApiMember {

  @GET("aml/member/v4/{iso_code}")
  @Headers("RequireTokenAuthorization:true")
  @ApiMarker
  suspend fun getMember(@Path("iso_code") isoCode: String): Response<MemberEntity>

  @ApiMarker
  @GET("aml/member/v1/epoints/{iso_code}")
  @Headers("RequireTokenAuthorization:true")
  suspend fun getTransactions(@Path("iso_code") isoCode: String): Response<List<TransactionEntity>>

  /**
   * Passes the identifier in a header rather than in the body and sends no token header. Instead
   * of suspending, it returns SingleRequest around Retrofit's Result.
   */
  @ApiMarker
  @POST("aml/member/v4/reset-password/{iso_code}")
  fun resetPassword(@Path("iso_code") isoCode: String, @Header("identifier") identifier: String): SingleRequest<Result<UnitValue>>
}
