/*
 * Holds one filter as read from JSON and, through map, turns it into a FilterUi.
 */
package com.esprit.espritapp.data.model.entity

import model.FilterOptionUi
import model.FilterType
import model.FilterUi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MetadataFilterEntity(
  @Json(name = "attribute") val attribute: String,
  @Json(name = "label") val label: String?,
  @Json(name = "values") val values: List<MetadataFilterItemEntity>?,
  @Json(name = "type") val type: String
) : Mappable<FilterUi> {

  /**
   * A null label becomes an empty string and null values an empty option list. Each option is
   * given this filter's attribute, and the raw type string is resolved by FilterType.fromString.
   */
  override fun map(): FilterUi = FilterUi(
      attribute = attribute,
      label = label.orEmpty(),
      options = values?.map {
        FilterOptionUi(
            label = it.label,
            value = it.value,
            attribute = attribute
        )
      }.orEmpty(),
      filterType = FilterType.fromString(type)
  )
}
