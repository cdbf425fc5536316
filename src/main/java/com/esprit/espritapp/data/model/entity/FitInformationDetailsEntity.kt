/*
 * Carries one label and value pair of fit details parsed by Gson, and copies both strings
 * unchanged into the domain FitInformationDetails.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.FitInformationDetails
import com.google.gson.annotations.SerializedName

data class FitInformationDetailsEntity(
        @SerializedName("label") val label: String,
        @SerializedName("value") val value: String
) : Mappable<FitInformationDetails> {

    override fun map(): FitInformationDetails =
            FitInformationDetails(label, value)
}
