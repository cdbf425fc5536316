/*
 * Declares two form-encoded POST calls to a separate service that prepare the checkout and the
 * account orders view for one ISO code. Each call sends its tokens and extra parameters as form
 * fields and reads a JSON preparation entity.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.data.model.entity.CheckoutDataEntity
import com.esprit.espritapp.data.model.entity.MyOrdersPreparationEntity

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface RestApiArvato {

    @Json
    @FormUrlEncoded
    @POST("v1/Checkout/prepare/{isoCode}")
    fun getCheckoutData(
        @Path("isoCode") isoCode: String?,
        @Field("basketToken") basketToken: String?,
        @Field("additionalParams") additionalParams: String,
        @Field("basketId") basketId: String): Single<CheckoutDataEntity>


    @Json
    @FormUrlEncoded
    @POST("v1/myaccount/prepare/{isoCode}")
    fun getMyOrdersData(
        @Path("isoCode") isoCode: String?,
        @Field("oauthToken") oauthToken: String,
        @Field("additionalParams") additionalParams: String): Single<MyOrdersPreparationEntity>
}
