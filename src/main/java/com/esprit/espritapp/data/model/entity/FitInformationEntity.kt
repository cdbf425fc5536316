/*
 * Holds fit data parsed by Gson, where the JSON keys fitName and rawFitName fill name and rawName,
 * and maps it to the domain FitInformation.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.FitInformation
import com.google.gson.annotations.SerializedName

data class FitInformationEntity(
        @SerializedName("details") val details: List<FitInformationDetailsEntity>?,
        @SerializedName("fitName") val name: String,
        @SerializedName("rawFitName") val rawName: String
) : Mappable<FitInformation> {

    /**
     * details is nullable and is handed as is to KotlinMapper.transform, whose result fills the
     * domain details.
     */
    override fun map(): FitInformation =
            FitInformation(KotlinMapper.transform(details), name, rawName)
}
