/*
 * Declares one POST endpoint that sends a ConvertVoucherRequest body to convertVoucher, with
 * username and password as HTTP headers, and yields an EPointsStatusEntity.
 */
package com.esprit.espritapp.data.network

import reactive.SingleRequest
import com.esprit.espritapp.data.model.entity.EPointsStatusEntity
import com.esprit.espritapp.data.model.request.ConvertVoucherRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import marker.ApiMarker

interface RestApiPromotion {

    @POST("v2/promotion/convertVoucher")
    @ApiMarker
    fun convertVoucher(@Header("username") username: String, @Header("password") password: String, @Body @ApiMarker voucherCode: ConvertVoucherRequest): SingleRequest<EPointsStatusEntity>
}
