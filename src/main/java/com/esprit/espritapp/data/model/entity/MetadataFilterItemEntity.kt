/*
 * Holds one filter choice: a required label and its required value.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataFilterItemEntity(
  @Json(name = "label") val label: String,
  @Json(name = "value") val value: String
)
