/*
 * Holds a promotion code and its description text read from JSON, and copies both into a domain
 * Promotion when map is called.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Promotion
import com.google.gson.annotations.SerializedName

data class PromotionEntity(
        @SerializedName("code") var code: String,
        @SerializedName("descriptionText") var descriptionText: String) : Mappable<Promotion> {

    override fun map(): Promotion {
        return Promotion(code, descriptionText)
    }
}
