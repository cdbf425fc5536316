/*
 * Holds a product price as display strings and numeric floats, and picks basic or reduced values
 * depending on whether a reduced price string is present. Instances pass between Android
 * components through Parcelable, which writes and reads the fields one by one in constructor
 * order.
 */
package com.esprit.espritapp.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class Price @JvmOverloads constructor(
    val basicPrice: String? = null,
    val basicPriceNumeric: Float,
    private val mReducedPrice: String? = null,
    val reductionDate: String? = null,
    val percentageReduction: String? = null,
    private val mTaxRate: String? = null,
    private val mReducedPriceNumeric: Float
) : Parcelable {

    /**
     * Only the reduced price string decides this, so the numeric reduced value never affects
     * whether a price counts as discounted.
     */
    val isDiscounted: Boolean
        get() = !mReducedPrice.isNullOrEmpty()

    val currentPrice: String?
        get() = if (isDiscounted) mReducedPrice else basicPrice

    private val currentPriceNumeric: Float
        get() = if (isDiscounted) mReducedPriceNumeric else basicPriceNumeric

    /**
     * A non-discounted price yields an empty string rather than null.
     */
    val oldPrice: String?
        get() = if (isDiscounted) basicPrice else ""

    /* current price without the tax it includes (the tax rate a percentage) */
    val nettoValue: String
        get() = String.format(Locale.ENGLISH, "%.2f", currentPriceNumeric / (1f + mTaxRate!!.toFloat() / 100))


    /**
     * Reads the values in exactly the order writeToParcel writes them, so changing one side alone
     * shifts every later field.
     */
    constructor(inputParcel: Parcel) : this(
        inputParcel.readString(),
        inputParcel.readFloat(),
        inputParcel.readString(),
        inputParcel.readString(),
        inputParcel.readString(),
        inputParcel.readString(),
        inputParcel.readFloat())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(basicPrice)
        dest.writeFloat(basicPriceNumeric)
        dest.writeString(mReducedPrice)
        dest.writeString(reductionDate)
        dest.writeString(percentageReduction)
        dest.writeString(mTaxRate)
        dest.writeFloat(mReducedPriceNumeric)
    }

    /**
     * The Parcelable framework uses this to rebuild single Price instances and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(inputParcel: Parcel): Price = Price(inputParcel)

        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }

}
