/*
 * Holds the two integer point values read from the JSON keys "epoints" and "epointsAccount" and
 * maps them, in that order, into a domain EPointsStatus.
 */
package com.esprit.espritapp.data.model.entity

import domain.EPointsStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class EPointsStatusEntity(
    @Json(name = "epoints") val ePoints: Int,
    @Json(name = "epointsAccount") val ePointsAccount: Int
) : Mappable<EPointsStatus> {
    override fun map() = EPointsStatus(ePoints, ePointsAccount)
}
