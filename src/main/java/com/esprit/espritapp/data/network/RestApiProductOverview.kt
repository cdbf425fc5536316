/*
 * Declares the Retrofit endpoints for product overview data: filter metadata, numbered result
 * pages, start-page navigation and a URL reflection lookup, each keyed by a country ISO code
 * placed in the URL path. The methods are independent calls with no shared state or required
 * order, and only the page request carries the RequireTokenAuthorization header.
 */
package com.esprit.espritapp.data.network

import reactive.SingleRequest
import com.esprit.espritapp.data.model.entity.ProductOverviewMetadataEntity
import com.esprit.espritapp.data.model.entity.ProductOverviewPageEntity
import com.esprit.espritapp.data.model.entity.StartPageTranslationEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import marker.ApiMarker

interface RestApiProductOverview {

    @GET("aml/product-overview/v5/metadata/{isoCode}")
    @ApiMarker
    fun getProductOverviewMetadata(
        @Path("isoCode") isoCode: String,
        @Query("filter") filters: String
    ): SingleRequest<ProductOverviewMetadataEntity>

    @Headers("RequireTokenAuthorization:true")
    @GET("aml/product-overview/v5/{isoCode}/{pageToBeDisplayed}")
    @ApiMarker
    fun getProductOverviewPage(
        @Path("isoCode") isoCode: String,
        @Path("pageToBeDisplayed") page: Int,
        @Query("filter") filter: String
    ): SingleRequest<ProductOverviewPageEntity>

    @GET("aml/product-overview/v4/start-page/{isoCode}")
    @ApiMarker
    fun getStartPageNavigationData(
        @Path("isoCode") isoCode: String,
        @Query("path") path: String
    ): SingleRequest<StartPageTranslationEntity>

    /**
     * Returning Response instead of the bare entity means Retrofit does not throw on a non-2xx
     * status, so callers must check the status code themselves.
     */
    @GET("aml/url-reflection/v1/{isoCode}")
    @ApiMarker
    suspend fun getUrlReflection(@Path("isoCode") isoCode: String, @Query("productURL") url: String): Response<StartPageTranslationEntity>
}
