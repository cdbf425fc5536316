/*
 * Stores one weekday's opening and closing hour strings, made Parcelable so it can pass through
 * Android parcels. It also works out today's closing time from a list of them. The extension takes
 * the first entry whose day is the current calendar day. It returns that entry's closing time only
 * while it is still ahead, and an empty string otherwise.
 */
package com.esprit.espritapp.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

data class OpeningHours(
    val dayOfWeek: DayOfWeek,
    val hourFrom: String,
    val hourTo: String
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, and rebuilds the day from its enum
     * name, so changing the order on either side breaks unparcelling.
     */
    constructor(parcel: Parcel) : this(
        DayOfWeek.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dayOfWeek.toString())
        parcel.writeString(hourFrom)
        parcel.writeString(hourTo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OpeningHours> {
        override fun createFromParcel(parcel: Parcel): OpeningHours = OpeningHours(parcel)

        override fun newArray(size: Int): Array<OpeningHours?> = arrayOfNulls(size)
    }
}

fun List<OpeningHours>.obtainOpeningInformation(): String = findOpeningData(this)?.hourTo.orEmpty()

private fun findOpeningData(openingHours: List<OpeningHours>): OpeningHours? {
    val calendar = Calendar.getInstance()
    val today = calendar.get(Calendar.DAY_OF_WEEK)
    var result: OpeningHours? = null

    val hourFormat = SimpleDateFormat("H:m")

    for (openingHour in openingHours) {
        // The enum runs from SUNDAY as ordinal 0, Calendar's DAY_OF_WEEK from Sunday as 1 to
        // Saturday as 7.
        if (openingHour.dayOfWeek.ordinal + 1 == today) {
            try {
                // The H:m pattern accepts values such as 9:5 or 18:30. Parsing 18:30 gives hour 18
                // and minute 30, which are set on a copy of today's calendar.
                val date = hourFormat.parse(openingHour.hourTo)
                val hourOfDay = date.hours
                val minute = date.minutes
                val openingTime = Calendar.getInstance()
                openingTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
                openingTime.set(Calendar.MINUTE, minute)

                // If the closing time has already passed, result stays null, so the extension
                // returns an empty string.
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
