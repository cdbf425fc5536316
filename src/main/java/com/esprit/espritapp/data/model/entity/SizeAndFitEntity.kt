/*
 * Holds size-and-fit JSON data (an optional reference size plus a string-to-string information
 * map) and turns it into the domain SizeAndFitModel through Mappable.
 */
package com.esprit.espritapp.data.model.entity

import domain.SizeAndFitModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.esprit.espritapp.data.model.mapper.Mappable

/**
 * Moshi's generated adapter rejects JSON whose information is missing or null, but accepts a null
 * referenceSize.
 */
@JsonClass(generateAdapter = true)
data class SizeAndFitEntity(
        @Json(name = "referenceSize") val referenceSize: String?,
        @Json(name = "information") val information: Map<String, String>
) : Mappable<SizeAndFitModel> {
    /**
     * Passes both fields through as they are, with no defaults or checks.
     */
    override fun map(): SizeAndFitModel {
        return SizeAndFitModel(
                referenceSize = referenceSize,
                information = information
        )
    }
}
