/*
 * Holds the "exp" value read from a JSON payload and maps it, unchanged in seconds, into a
 * PayloadModel.
 */
package com.esprit.espritapp.data.model.entity.authorization

import domain.PayloadModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class PayloadEntity(

    @Json(name = "exp")
    val expirationTimeSeconds: Long

) : Mappable<PayloadModel> {

    override fun map() = PayloadModel(expirationTimeSeconds)
}
