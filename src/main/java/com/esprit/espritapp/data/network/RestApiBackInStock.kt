/*
 * Declares Retrofit POST endpoints that subscribe to back-in-stock and coming-soon notifications,
 * each sending a JSON body for the given iso_code path segment.
 */
package com.esprit.espritapp.data.network

import E8.CompletableRequest
import com.esprit.espritapp.data.model.request.BackInStockRequest
import com.esprit.espritapp.data.model.request.BackInStockSubscriptionRequest
import e9.UnitValue
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import z1.ApiMarker

interface RestApiBackInStock {

  /**
   * Returns Response<UnitValue>, so success is read from the Response status rather than from a
   * body.
   */
  @POST("aml/backinstock/v2/subscribe/{iso_code}")
  @ApiMarker
  suspend fun sendBackInStockRequest(@Path("iso_code") isoCode: String,
                                         @ApiMarker @Body backInStockRequest: BackInStockRequest
  ): Response<UnitValue>

  /**
   * Uses the v1 path and a BackInStockSubscriptionRequest body, unlike the suspend call on v2, and
   * returns CompletableRequest.
   */
  @POST("aml/backinstock/v1/subscribe/{iso_code}")
  @ApiMarker
  fun subscribeBackInStock(@Path("iso_code") isoCode: String,
                           @ApiMarker @Body backInStockSubscriptionRequest: BackInStockSubscriptionRequest
  ): CompletableRequest

  /**
   * Request same as for back in stock
   */
  @POST("aml/comingSoon/v1/subscribe/{iso_code}")
  @ApiMarker
  suspend fun sendComingSoonNotificationRequest(@Path("iso_code") isoCode: String,
                                                    @ApiMarker @Body backInStockRequest: BackInStockRequest
  ): Response<UnitValue>
}
