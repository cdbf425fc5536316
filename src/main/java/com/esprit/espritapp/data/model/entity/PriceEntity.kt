/*
 * Holds a price read from JSON, with text and numeric forms of the basic and reduced amounts, and
 * turns it into the domain Price.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Price
import com.google.gson.annotations.SerializedName

data class PriceEntity(
    @SerializedName("basicPrice")
    val basicPrice: String?,

    @SerializedName("basicPriceNumeric")
    val basicPriceNumeric: Float?,

    @SerializedName("reducedPrice")
    val reducedPrice: String?,

    @SerializedName("reducedPriceNumeric")
    val reducedPriceNumeric: Float?,

    @SerializedName("reductionDate")
    val reductionDate: String?,

    @SerializedName("percentageReduction")
    val percentageReduction: String?,

    @SerializedName("taxRate")
    val taxRate: String?
) : Mappable<Price> {

    override fun map(): Price {
        // Price takes its arguments in a different order from this class, with the reduced numeric
        // value last. A null number becomes 0f, while null strings pass through as null.
        return Price(
            basicPrice,
            basicPriceNumeric ?: 0f,
            reducedPrice,
            reductionDate,
            percentageReduction,
            taxRate,
            reducedPriceNumeric ?: 0f
        )
    }
}
