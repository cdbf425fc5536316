/*
 * Holds a label and unit pair that Gson reads from JSON, and copies both strings unchanged into
 * the domain MeasuringUnit.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.MeasuringUnit
import com.google.gson.annotations.SerializedName

data class MeasuringUnitEntity(
        @SerializedName("label") val label: String,
        @SerializedName("unit") val unit: String
) : Mappable<MeasuringUnit> {

    override fun map(): MeasuringUnit =
            MeasuringUnit(label, unit)
}
