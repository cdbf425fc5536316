/*
 * Carries one store-search item (tracking path, color, EAN, fit, image, price, size and style
 * fields) so Android can pass it between components as a Parcelable. writeToParcel writes the nine
 * fields in declaration order, and CREATOR rebuilds an instance through the Parcel constructor,
 * which reads them back in that same order.
 */
package com.esprit.espritapp.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SMACStoreSearchData(
    val baseTrackingPath : String,
    val colorName : String,
    val ean : String,
    val fit : String,
    val imagePath : String,
    val price : Price,
    val size : String,
    val styleName : String,
    val styleNumber : String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SMACStoreSearchData> {
        override fun createFromParcel(parcel: Parcel): SMACStoreSearchData {
            return SMACStoreSearchData(parcel)
        }

        override fun newArray(size: Int): Array<SMACStoreSearchData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must match the write order exactly. Each !! throws a NullPointerException if a null
     * string or Price was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(Price::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseTrackingPath)
        parcel.writeString(colorName)
        parcel.writeString(ean)
        parcel.writeString(fit)
        parcel.writeString(imagePath)
        // Price is nested as its own Parcelable, so it is read back with Price's class loader.
        parcel.writeParcelable(price, flags)
        parcel.writeString(size)
        parcel.writeString(styleName)
        parcel.writeString(styleNumber)
    }

    /**
     * Zero means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
