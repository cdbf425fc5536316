package com.esprit.espritapp.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OpeningHours(
    val dayOfWeek: DayOfWeek,
    val hourFrom: String,
    val hourTo: String
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; a null string throws.
     */
    constructor(parcel: Parcel) : this(
        DayOfWeek.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Read back with valueOf, so toString must yield the constant's name.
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
