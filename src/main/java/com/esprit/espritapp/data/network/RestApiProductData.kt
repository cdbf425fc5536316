/*
 * Declares Retrofit endpoints for product details, additional product data and EAN lookups, each
 * keyed by the iso_code path segment. Only getSingleProduct adds the
 * RequireTokenAuthorization:true header.
 */
package com.esprit.espritapp.data.network

import E8.SingleRequest
import com.esprit.espritapp.data.model.entity.EanEntity
import com.esprit.espritapp.data.model.entity.ProductAdditionalDataEntity
import com.esprit.espritapp.data.model.entity.SingleProductEntity
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import z1.ApiMarker

interface RestApiProductData {

  /**
   * Sends optionItemType and optionValueId as query parameters on the details path. A Response
   * wraps the entity so callers can check the status.
   */
  @GET("aml/product-data/v6/details/{iso_code}/{product_id}")
  @Headers("RequireTokenAuthorization:true")
  @ApiMarker
  suspend fun getSingleProduct(@Path("iso_code") isoCode: String,
                                   @Path("product_id") productId: String,
                                   @Query("optionItemType") optionItemType: String,
                                   @Query("optionValueId") optionValueId: String
  ): Response<SingleProductEntity>

  /**
   * Shares its path with getAdditionalData, but returns SingleRequest around Retrofit's Result
   * instead of suspending.
   */
  @ApiMarker
  @GET("aml/product-data-additional/v2/{iso_code}/{product_id}")
  fun getAdditionalDataOld(@Path("iso_code") isoCode: String,
                        @Path("product_id") productId: String,
                        @Query("isGuest") isGuest: Boolean): SingleRequest<Result<ProductAdditionalDataEntity>>

  @ApiMarker
  @GET("aml/product-data-additional/v2/{iso_code}/{product_id}")
  suspend fun getAdditionalData(@Path("iso_code") isoCode: String,
                                    @Path("product_id") productId: String,
                                    @Query("isGuest") isGuest: Boolean
  ): Response<ProductAdditionalDataEntity>

  /**
   * The path order is iso_code, style_number, color_number. Retrofit binds the parameters to these
   * segments by name, not by their order.
   */
  @ApiMarker
  @GET("aml/ean/v1/{iso_code}/{style_number}/{color_number}")
  fun getEan(@Path("iso_code") isoCode: String,
             @Path("style_number") styleNumber: String,
             @Path("color_number") colorNumber: String): SingleRequest<Result<EanEntity>>
}
