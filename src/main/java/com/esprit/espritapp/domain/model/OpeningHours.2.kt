@file:JvmName("OpeningHoursKt")

package com.esprit.espritapp.domain.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Returns the closing time of today's entry while it is still ahead of now, otherwise an empty
 * string.
 */
fun List<OpeningHours>.obtainOpeningInformation(): String = findOpeningData(this)?.hourTo.orEmpty()

private fun findOpeningData(openingHours: List<OpeningHours>): OpeningHours? {
    val calendar = Calendar.getInstance()
    val today = calendar.get(Calendar.DAY_OF_WEEK)
    var result: OpeningHours? = null

    val hourFormat = SimpleDateFormat("H:m")

    for (openingHour in openingHours) {
        // Matches only when the enum ordinal equals Calendar's DAY_OF_WEEK value, which runs from
        // Sunday as 1 to Saturday as 7.
        if (openingHour.dayOfWeek.ordinal == today) {
            try {
                val date = hourFormat.parse(openingHour.hourTo)
                val hourOfDay = date.hours
                val minute = date.minutes
                val openingTime = Calendar.getInstance()
                // Only hour and minute are copied onto today's date, so "18:30" means 18:30 today.
                openingTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
                openingTime.set(Calendar.MINUTE, minute)

                if (openingTime.after(calendar)) {
                    result = openingHour
                }

            } catch (e: ParseException) {
                // unparsable closing time: no opening data
            }
            // only the first entry for today is considered
            break
        }
    }
    return result
}
