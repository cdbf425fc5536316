/*
 * Declares the wishlist endpoints as token-marked suspend calls keyed by country ISO code: read
 * the wishlist, add a product to a given wishlist, and delete one position from it. Each method
 * returns a Retrofit Response rather than throwing on HTTP errors, so callers must check the
 * status themselves.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.data.model.entity.WishlistEntity
import com.esprit.espritapp.data.model.request.WishlistRequest
import com.esprit.espritapp.data.model.response.WishlistResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import marker.ApiMarker

interface RestApiWishlist {

    @Headers("RequireTokenAuthorization:true")
    @GET("aml/wishlist/v1/{iso_code}")
    @ApiMarker
    suspend fun getWishlist(@Path("iso_code") isoCode: String): Response<WishlistEntity>

    @Headers("RequireTokenAuthorization:true")
    @POST("aml/wishlist/v1/{iso_code}/{wishlist_id}")
    @ApiMarker
    suspend fun addProductToWishlist(
        @Path("iso_code") isoCode: String,
        @Path("wishlist_id") wishlistId: String,
        @Body @ApiMarker request: WishlistRequest
    ): Response<WishlistResponse>

    @Headers("RequireTokenAuthorization:true")
    @DELETE("aml/wishlist/v1/{iso_code}/{wishlist_id}/{position_id}")
    @ApiMarker
    suspend fun deleteProductFromWishlist(
        @Path("iso_code") isoCode: String,
        @Path("wishlist_id") wishlistId: String,
        @Path("position_id") positionId: String
    ): Response<Unit>
}
