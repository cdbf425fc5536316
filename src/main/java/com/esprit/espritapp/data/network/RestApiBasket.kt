/*
 * Declares Retrofit endpoints for reading the basket, adding, updating and deleting items, adding
 * and removing coupons, and posting feedback. The get, add and update calls each exist twice on
 * the same path: one is a suspend function returning Response, the other a non-suspending function
 * returning SingleRequest around Retrofit's Result. Every basket call sends the static header
 * RequireTokenAuthorization:true, but logFeedback does not. Paths put the basket id and the item
 * or coupon id before the ISO code.
 */
package com.esprit.espritapp.data.network

import E8.SingleRequest
import com.esprit.espritapp.data.model.entity.BasketEntity
import com.esprit.espritapp.data.model.request.BasketCouponRequest
import com.esprit.espritapp.data.model.request.BasketRequest
import com.esprit.espritapp.data.model.request.FeedbackRequest
import e9.UnitValue
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import z1.ApiMarker

interface RestApiBasket {

  /**
   * Retrofit's Result holds either the response or the thrown error, so failures can come back as
   * a value. A null cookies value makes Retrofit leave out the sessionCookies header.
   */
  @ApiMarker
  @GET("aml/baskets/v7/{iso_code}")
  @Headers("RequireTokenAuthorization:true")
  fun getBasketOld(@Path("iso_code") isoCode: String,
                @Header("sessionCookies") cookies: String?): SingleRequest<Result<BasketEntity>>

  /**
   * Uses the same path and header as getBasketOld. A null cookies value leaves the sessionCookies
   * header out.
   */
  @GET("aml/baskets/v7/{iso_code}")
  @ApiMarker
  @Headers("RequireTokenAuthorization:true")
  suspend fun getBasket(@Path("iso_code") isoCode: String,
                            @Header("sessionCookies") cookies: String?
  ): Response<BasketEntity>

  /**
   * Posts to the v6 path, while the basket is read from v7. basket_id comes before iso_code in the
   * path even though the parameters list them the other way round, because Retrofit matches them
   * by name.
   */
  @ApiMarker
  @Headers("RequireTokenAuthorization:true")
  @POST("aml/baskets/v6/{basket_id}/{iso_code}")
  fun addToBasketOld(@Path("iso_code") isoCode: String,
                  @Path("basket_id") basketId: String,
                  @ApiMarker @Body basketRequest: BasketRequest): SingleRequest<Result<UnitValue>>

  @POST("aml/baskets/v6/{basket_id}/{iso_code}")
  @Headers("RequireTokenAuthorization:true")
  @ApiMarker
  suspend fun addToBasket(@Path("iso_code") isoCode: String,
                              @Path("basket_id") basketId: String,
                              @ApiMarker @Body basketRequest: BasketRequest
  ): Response<UnitValue>

  /**
   * Sends a PUT to the item's own path, with the same BasketRequest body type that is used for
   * adding.
   */
  @PUT("aml/baskets/v6/{basket_id}/{item_id}/{iso_code}")
  @Headers("RequireTokenAuthorization:true")
  @ApiMarker
  fun updateBasketItemOld(@Path("iso_code") isoCode: String,
                       @Path("basket_id") basketId: String,
                       @Path("item_id") itemId: String,
                       @ApiMarker @Body basketRequest: BasketRequest): SingleRequest<Result<UnitValue>>

  @PUT("aml/baskets/v6/{basket_id}/{item_id}/{iso_code}")
  @Headers("RequireTokenAuthorization:true")
  @ApiMarker
  suspend fun updateBasketItem(@Path("iso_code") isoCode: String,
                                   @Path("basket_id") basketId: String,
                                   @Path("item_id") itemId: String,
                                   @ApiMarker @Body basketRequest: BasketRequest
  ): Response<UnitValue>

  @POST("aml/baskets/v6/{basket_id}/coupons/{iso_code}")
  @Headers("RequireTokenAuthorization:true")
  @ApiMarker
  suspend fun addCouponToBasket(@Path("iso_code") isoCode: String,
                                    @Path("basket_id") basketId: String,
                                    @ApiMarker @Body basketCouponRequest: BasketCouponRequest
  ): Response<UnitValue>

  /**
   * Removes a coupon by coupon_id under the basket's coupons path, matching the path
   * addCouponToBasket posts to.
   */
  @DELETE("aml/baskets/v6/{basket_id}/coupons/{coupon_id}/{iso_code}")
  @Headers("RequireTokenAuthorization:true")
  @ApiMarker
  suspend fun removeCouponFromBasket(@Path("iso_code") isoCode: String,
                                         @Path("basket_id") basketId: String,
                                         @Path("coupon_id") couponId: String
  ): Response<UnitValue>

  /**
   * Deletes on the same path that updateBasketItem uses for PUT.
   */
  @DELETE("aml/baskets/v6/{basket_id}/{item_id}/{iso_code}")
  @Headers("RequireTokenAuthorization:true")
  @ApiMarker
  suspend fun deleteBasketItem(@Path("iso_code") isoCode: String,
                                   @Path("basket_id") basketId: String,
                                   @Path("item_id") itemId: String
  ): Response<UnitValue>

  /**
   * Log feedback data
   */
  @ApiMarker
  @POST("aml/maf")
  suspend fun logFeedback(@ApiMarker @Body feedbackRequest: FeedbackRequest): Response<UnitValue>
}
