package com.esprit.espritapp.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Domain representation of the product reservation that have been done but not collected yet by the user.
 *
 * @param trackingPath path use to get the SMAC tracking infos
 * @param storeName name of the store
 * @param storeAddress address of the store
 * @param storeZipCode zip code of the store
 * @param storeCity city of the store
 * @param storeHours hours of the store
 * @param storeEspritLocationId Esprit location ID of the store
 * @param colorName name of the product color
 * @param ean EAN of the products
 * @param fit type of fit of the product
 * @param imagePath thumbnail to display for this product
 * @param price prices object of the product
 * @param size size to apply to this product
 * @param styleName style of the product
 * @param additionalArticleInfo additional information associated to this product
 */
data class SMACReservationSummary(val trackingPath: String, val storeName: String,
                                  val storeAddress: String, val storeZipCode: String,
                                  val storeCity: String, val storeHours: List<OpeningHours>,
                                  val storeEspritLocationId: String,
                                  val colorName: String, val ean: String,
                                  val fit: String, val imagePath: String,
                                  val price: Price, val size: String,
                                  val styleName: String,
                                  val additionalArticleInfo: Map<String, AdditionalArticleInfo>):
        Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value.
     */
    constructor(source: Parcel) : this(
            source.readString(), source.readString(),
            source.readString(), source.readString(),
            source.readString(), source.createTypedArrayList(OpeningHours.CREATOR),
            source.readString(), source.readString(),
            source.readString(), source.readString(),
            source.readString(), source.readParcelable<Price>(Price::class.java.classLoader),
            source.readString(), source.readString(),
            buildTheMap(source)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trackingPath)
        dest.writeString(storeName)
        dest.writeString(storeAddress)
        dest.writeString(storeZipCode)
        dest.writeString(storeCity)
        // Written as a typed list so the constructor can rebuild it with OpeningHours.CREATOR.
        dest.writeTypedList(storeHours)
        dest.writeString(storeEspritLocationId)
        dest.writeString(colorName)
        dest.writeString(ean)
        dest.writeString(fit)
        dest.writeString(imagePath)
        // writeParcelable stores the class name, which readParcelable resolves with the given
        // class loader.
        dest.writeParcelable(price, 0)
        dest.writeString(size)
        dest.writeString(styleName)
        // The map goes last to match buildTheMap as the final constructor argument.
        writeToMap(dest)
    }

    /**
     * The layout is a size int followed by one key string and one parcelable value per entry, so
     * an empty map writes only 0.
     */
    private fun writeToMap(parcel: Parcel) {
        with(parcel) {
            writeInt(additionalArticleInfo.size)
            for ((key, value) in additionalArticleInfo) {
                writeString(key)
                writeParcelable(value, 0)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SMACReservationSummary> = object : Parcelable.Creator<SMACReservationSummary> {
            override fun createFromParcel(source: Parcel): SMACReservationSummary = SMACReservationSummary(source)
            override fun newArray(size: Int): Array<SMACReservationSummary?> = arrayOfNulls(size)
        }

        private fun buildTheMap(parcel: Parcel): java.util.HashMap<String, AdditionalArticleInfo> {
            val mapSize = parcel.readInt()
            val map = HashMap<String, AdditionalArticleInfo>(mapSize)
            // With mapSize 0 the range 1..0 is empty, so an empty map comes back.
            for (i in 1..mapSize) {
                val key = parcel.readString()
                val value = parcel.readParcelable<AdditionalArticleInfo>(AdditionalArticleInfo::class.java.classLoader)
                map[key] = value
            }
            return map
        }
    }
}
