/*
 * Declares the token-marked search endpoint. The page number and country code go in the path, the
 * query text and world id are sent as query parameters, and the entity arrives wrapped in the
 * RxJava2 adapter's Result.
 */
package com.esprit.espritapp.data.network

import reactive.SingleRequest
import com.esprit.espritapp.data.model.entity.SearchResultEntity
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import marker.ApiMarker

interface RestApiSearch {

    @Headers("RequireTokenAuthorization:true")
    @GET("aml/search/v4/products/{isoCode}/{page}")
    @ApiMarker
    fun getSearchResult(
        @Path("isoCode") isoCode: String,
        @Path("page") page: Int,
        @Query("query") query: String,
        @Query("world") worldId: String
    ): SingleRequest<Result<SearchResultEntity>>
}
