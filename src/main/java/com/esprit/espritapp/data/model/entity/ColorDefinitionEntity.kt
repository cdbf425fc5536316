/*
 * Holds one colour definition as its hex and css strings, both required.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorDefinitionEntity(
    @Json(name = "hex") val hex: String,
    @Json(name = "css") val css: String
)
