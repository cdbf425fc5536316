/*
 * Declares one GET endpoint that sends a URL as a query parameter for validation and signals only
 * completion.
 */
package com.esprit.espritapp.data.network

import reactive.CompletableRequest
import retrofit2.http.GET
import retrofit2.http.Query
import marker.ApiMarker

interface RestApiScanner {

    @GET("v1/eshop/scanner/validation")
    @ApiMarker
    fun validateUrl(@Query("url") url: String): CompletableRequest
}
