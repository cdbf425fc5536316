/*
 * Gson reads the JSON key uri into url, and map copies the cookies and url unchanged into the
 * domain CheckoutData.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.CheckoutData
import com.google.gson.annotations.SerializedName

data class CheckoutDataEntity(
    @SerializedName("cookies") val cookies: List<String>,
    @SerializedName("uri") val url: String
) : Mappable<CheckoutData> {
    override fun map() =
        CheckoutData(cookies = cookies, url = url)
}
