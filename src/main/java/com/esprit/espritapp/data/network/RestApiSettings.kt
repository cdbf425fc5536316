/*
 * Declares the country-level endpoints for the URL collection and the configuration, each keyed by
 * ISO code. Each resource has two methods on the same URL: one returns SingleRequest, and one is a
 * suspend function that returns the entity directly and throws Retrofit's HttpException on a
 * non-2xx status.
 */
package com.esprit.espritapp.data.network

import reactive.SingleRequest
import com.esprit.espritapp.data.model.entity.CountryConfigurationEntity
import com.esprit.espritapp.data.model.entity.CountryUrlCollectionEntity
import retrofit2.http.GET
import retrofit2.http.Path
import marker.ApiMarker

interface RestApiSettings {

    @GET("aml/url/v1/{iso_code}")
    @ApiMarker
    fun getCountryUrlCollectionOld(@Path("iso_code") isoCode: String): SingleRequest<CountryUrlCollectionEntity>

    @GET("aml/url/v1/{iso_code}")
    @ApiMarker
    suspend fun getCountryUrlCollection(@Path("iso_code") isoCode: String): CountryUrlCollectionEntity

    @GET("abl/configuration/v3/{iso_code}")
    @ApiMarker
    fun getCountryConfigurationOld(@Path("iso_code") isoCode: String): SingleRequest<CountryConfigurationEntity>

    @GET("abl/configuration/v3/{iso_code}")
    @ApiMarker
    suspend fun getCountryConfiguration(@Path("iso_code") isoCode: String): CountryConfigurationEntity
}
