/*
 * Reads a day of the week sent in JSON as "1" to "7", starting with Monday, and maps it to the
 * domain DayOfWeek constant of the same name.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.DayOfWeek
import com.google.gson.annotations.SerializedName

enum class DayOfWeekEntity : Mappable<DayOfWeek> {
    @SerializedName("1") MONDAY,
    @SerializedName("2") TUESDAY,
    @SerializedName("3") WEDNESDAY,
    @SerializedName("4") THURSDAY,
    @SerializedName("5") FRIDAY,
    @SerializedName("6") SATURDAY,
    @SerializedName("7") SUNDAY;

    /**
     * The when covers all seven constants, so adding a constant without a branch fails to compile.
     * For example, "6" is read as SATURDAY and becomes DayOfWeek.SATURDAY.
     */
    override fun map(): DayOfWeek = run {
        when (this) {
            MONDAY -> DayOfWeek.MONDAY
            TUESDAY -> DayOfWeek.TUESDAY
            WEDNESDAY -> DayOfWeek.WEDNESDAY
            THURSDAY -> DayOfWeek.THURSDAY
            FRIDAY -> DayOfWeek.FRIDAY
            SATURDAY -> DayOfWeek.SATURDAY
            SUNDAY -> DayOfWeek.SUNDAY
        }
    }

}
