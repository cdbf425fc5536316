/*
 * Holds one day's opening hours read from JSON through Gson and turns them into the domain
 * OpeningHours, mapping the nested day through its own map().
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.OpeningHours
import com.google.gson.annotations.SerializedName

data class OpeningHoursEntity(
    @SerializedName("dayOfWeek")
    private val dayOfWeek: DayOfWeekEntity,

    @SerializedName("hourFrom")
    private val hourFrom: String?,

    @SerializedName("hourTo")
    private val hourTo: String?
) : Mappable<OpeningHours> {

    override fun map(): OpeningHours {
        // A missing start or end time becomes an empty string, so OpeningHours never gets a null
        // hour.
        return OpeningHours(dayOfWeek.map(), hourFrom.orEmpty(), hourTo.orEmpty())
    }
}
