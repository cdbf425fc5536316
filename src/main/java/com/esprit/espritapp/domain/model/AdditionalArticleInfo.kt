/*
 * Carries an article's stock state and SKU between Android components as a Parcelable, writing the
 * state's ordinal and then the SKU.
 */
package com.esprit.espritapp.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AdditionalArticleInfo(val stockState: StockState, val sku: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.stockState.ordinal)
        dest.writeString(this.sku)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalArticleInfo> = object : Parcelable.Creator<AdditionalArticleInfo> {
            override fun createFromParcel(source: Parcel) = AdditionalArticleInfo(source)
            override fun newArray(size: Int): Array<AdditionalArticleInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; the ordinal indexes
     * StockState.values(), so the enum's constant order must stay stable.
     */
    constructor(source: Parcel) : this(
    StockState.values()[source.readInt()],
    source.readString()
    )
}
