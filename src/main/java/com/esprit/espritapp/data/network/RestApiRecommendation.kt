/*
 * Declares Retrofit endpoints that fetch a recommendation group for an article and report scoring
 * events: recommendation views, clicks, basket adds and product views. Every method sends the
 * RequireTokenAuthorization header and puts the country code into the iso_code path segment.
 * Fetching yields a SingleRequest, while most scoring calls yield a CompletableRequest with no
 * result body. Click scoring is declared twice against the same v5 URL, once as a
 * CompletableRequest and once as a suspend function.
 */
package com.esprit.espritapp.data.network

import reactive.CompletableRequest
import reactive.SingleRequest
import com.esprit.espritapp.data.model.entity.RecommendationGroupEntity
import com.esprit.espritapp.data.model.request.AddToBasketScoringRequest
import com.esprit.espritapp.data.model.request.ClickRecommendationScoringRequest
import com.esprit.espritapp.data.model.request.ViewProductScoringRequest
import com.esprit.espritapp.data.model.request.ViewRecommendationsScoringRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import marker.ApiMarker

interface RestApiRecommendation {

    @GET("aml/recommendations/v4/{iso_code}/{target}")
    @Headers("RequireTokenAuthorization:true")
    @ApiMarker
    fun getRecommendations(
        @Path("iso_code") isoCode: String,
        @Path("target") target: String,
        @Query("article") article: String,
        @Query("userIdentifier") userIdentifier: String,
        @Query("articlesInBasket") articlesInBasket: String
    ): SingleRequest<RecommendationGroupEntity>

    /**
     * This scoring call stays on the v4 path, while click, basket and product-view scoring use v5.
     */
    @Headers("RequireTokenAuthorization:true")
    @POST("aml/recommendations/v4/scoring/{iso_code}/viewRecommendations")
    @ApiMarker
    fun showRecommendationsScoring(
        @Path("iso_code") isoCode: String,
        @Query("recommender") recommender: String,
        @Query("recommendationSetUuid") recommendationSetUuid: String,
        @Body @ApiMarker viewRecommendationsScoringRequest: ViewRecommendationsScoringRequest
    ): CompletableRequest

    @Headers("RequireTokenAuthorization:true")
    @POST("aml/recommendations/v5/scoring/{iso_code}/clickRecommendation")
    @ApiMarker
    fun clickRecommendationScoringOld(
        @Path("iso_code") isoCode: String,
        @Query("recommender") recommender: String,
        @Query("recommendationSetUuid") recommendationSetUuid: String,
        @Body @ApiMarker clickRecommendationScoringRequest: ClickRecommendationScoringRequest
    ): CompletableRequest

    /**
     * Here recommendationSetUuid may be null, and Retrofit then leaves that query parameter out of
     * the URL instead of sending an empty value. Returning Response<Unit> means a non-2xx status
     * comes back as a status code rather than as an exception.
     */
    @Headers("RequireTokenAuthorization:true")
    @POST("aml/recommendations/v5/scoring/{iso_code}/clickRecommendation")
    @ApiMarker
    suspend fun clickRecommendationScoring(
        @Path("iso_code") isoCode: String,
        @Query("recommender") recommender: String,
        @Query("recommendationSetUuid") recommendationSetUuid: String?,
        @Body @ApiMarker clickRecommendationScoringRequest: ClickRecommendationScoringRequest
    ): Response<Unit>

    @Headers("RequireTokenAuthorization:true")
    @POST("aml/recommendations/v5/scoring/{iso_code}/addToBasket")
    @ApiMarker
    fun addToBasketScoring(
        @Path("iso_code") isoCode: String,
        @Body @ApiMarker addToBasketScoringRequest: AddToBasketScoringRequest
    ): CompletableRequest

    @Headers("RequireTokenAuthorization:true")
    @POST("aml/recommendations/v5/scoring/{iso_code}/viewProduct")
    @ApiMarker
    fun openProductScoring(
        @Path("iso_code") isoCode: String,
        @Body @ApiMarker viewProductScoringRequest: ViewProductScoringRequest
    ): CompletableRequest
}
